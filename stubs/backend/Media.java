// Stand-in for the app's PHP backend, for local runs and tests.
// Generates the files the server hands out: PNG pictures, PDF and RTF contract files, the apk, HTML pages.
package backend;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Media {

    static { System.setProperty("java.awt.headless", "true"); }

    private Media() { }

    /** A w x h PNG: a plain background and a simple figure, both in a colour derived from key. */
    static byte[] png(String key, int w, int h) {
        float hue = ((key.hashCode() & 0x7fffffff) % 360) / 360f;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(hue, 0.35f, 0.95f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.getHSBColor(hue, 0.7f, 0.6f));
        int d = Math.min(w, h) * 2 / 5;
        g.fillOval((w - d) / 2, h / 8, d, d);
        g.fillRoundRect(w / 2 - d, h / 8 + d + h / 20, 2 * d, h, d / 2, d / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /**
     * A one-page PDF showing title (in the predefined Chinese font STSong-Light, with a ToUnicode map so
     * the text can be extracted) and an ASCII line. The title is also in the XMP metadata as plain UTF-8.
     */
    static byte[] pdf(String title, String asciiLine) {
        StringBuilder hex = new StringBuilder();
        TreeSet<Character> used = new TreeSet<>();
        for (char c : title.toCharArray()) {
            hex.append(String.format("%04X", (int) c));
            used.add(c);
        }
        StringBuilder cmap = new StringBuilder("/CIDInit /ProcSet findresource begin 12 dict begin begincmap\n"
                + "/CIDSystemInfo << /Registry (Adobe) /Ordering (UCS) /Supplement 0 >> def\n"
                + "/CMapName /Adobe-Identity-UCS def /CMapType 2 def\n"
                + "1 begincodespacerange <0000> <FFFF> endcodespacerange\n");
        cmap.append(used.size()).append(" beginbfchar\n");
        for (char c : used) cmap.append(String.format("<%04X> <%04X>\n", (int) c, (int) c));
        cmap.append("endbfchar endcmap CMapName currentdict /CMap defineresource pop end end\n");
        String content = "BT /F1 20 Tf 72 760 Td <" + hex + "> Tj ET\n"
                + "BT /F2 12 Tf 72 730 Td (" + asciiLine.replaceAll("[()\\\\]", "") + ") Tj ET\n";
        String xmp = "<?xpacket begin=\"\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>\n"
                + "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\"><rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">"
                + "<rdf:Description rdf:about=\"\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
                + "<dc:title><rdf:Alt><rdf:li xml:lang=\"x-default\">" + esc(title) + "</rdf:li></rdf:Alt></dc:title>"
                + "</rdf:Description></rdf:RDF></x:xmpmeta>\n<?xpacket end=\"w\"?>";
        List<byte[]> objs = new ArrayList<>();
        objs.add(ascii("<< /Type /Catalog /Pages 2 0 R /Metadata 7 0 R >>"));
        objs.add(ascii("<< /Type /Pages /Kids [3 0 R] /Count 1 >>"));
        objs.add(ascii("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] "
                + "/Resources << /Font << /F1 4 0 R /F2 5 0 R >> >> /Contents 6 0 R >>"));
        objs.add(ascii("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H "
                + "/DescendantFonts [8 0 R] /ToUnicode 9 0 R >>"));
        objs.add(ascii("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"));
        objs.add(stream("", content.getBytes(StandardCharsets.US_ASCII)));
        objs.add(stream("/Type /Metadata /Subtype /XML ", xmp.getBytes(StandardCharsets.UTF_8)));
        objs.add(ascii("<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light "
                + "/CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor 10 0 R /DW 1000 >>"));
        objs.add(stream("", cmap.toString().getBytes(StandardCharsets.US_ASCII)));
        objs.add(ascii("<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] "
                + "/ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>"));
        objs.add(ascii("<< /Title <FEFF" + hex + "> /Producer (local stand-in backend) >>"));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(ascii("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n"));
        long[] offsets = new long[objs.size()];
        for (int i = 0; i < objs.size(); i++) {
            offsets[i] = out.size();
            out.writeBytes(ascii((i + 1) + " 0 obj\n"));
            out.writeBytes(objs.get(i));
            out.writeBytes(ascii("\nendobj\n"));
        }
        long xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objs.size() + 1) + "\n0000000000 65535 f \n");
        for (long o : offsets) tail.append(String.format("%010d 00000 n \n", o));
        tail.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R /Info ").append(objs.size())
                .append(" 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.writeBytes(ascii(tail.toString()));
        return out.toByteArray();
    }

    private static byte[] ascii(String s) { return s.getBytes(StandardCharsets.ISO_8859_1); }

    private static byte[] stream(String dict, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(ascii("<< " + dict + "/Length " + data.length + " >>\nstream\n"));
        out.writeBytes(data);
        out.writeBytes(ascii("\nendstream"));
        return out.toByteArray();
    }

    /** An RTF document (what the app saves as .doc) with title as heading, then the given lines. */
    static byte[] rtf(String title, String... lines) {
        StringBuilder sb = new StringBuilder("{\\rtf1\\ansi\\ansicpg936\\deff0{\\fonttbl{\\f0\\fnil\\fcharset134 SimSun;}}\n");
        sb.append("{\\info{\\title ").append(rtfText(title)).append("}}\n");
        sb.append("\\f0\\fs32 ").append(rtfText(title)).append("\\par\n\\fs24\n");
        for (String l : lines) sb.append(rtfText(l)).append("\\par\n");
        sb.append("}\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static String rtfText(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '\\' || c == '{' || c == '}') sb.append('\\').append(c);
            else if (c < 128) sb.append(c);
            else sb.append("\\u").append((int) (short) c).append('?');
        }
        return sb.toString();
    }

    /** Any bytes will do for the apk: a small zip naming the version. */
    static byte[] apk(String version) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("versionName=" + version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static String page(String title, String bodyHtml) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head>\n<body>\n<h2>" + esc(title) + "</h2>\n"
                + bodyHtml + "\n</body></html>\n";
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
