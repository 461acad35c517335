// Stand-in for the push SDK's (cn.jpush) alias result callback; only what this app calls.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
