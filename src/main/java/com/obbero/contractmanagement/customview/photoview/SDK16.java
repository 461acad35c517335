/*
 * Posts the runnable to run on the view's next animation frame through View.postOnAnimation, a
 * method present only from API level 16.
 */
package com.obbero.contractmanagement.customview.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {
  public static void postOnAnimation(View view, Runnable runnable) {
    view.postOnAnimation(runnable);
  }

}
