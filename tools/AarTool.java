// Build step run by exec-maven-plugin in generate-sources (JDK single-file program, no dependencies).
// Maven can't put AARs on a class path and there is no Android Gradle plugin here, so this does its part:
//  1. unzips the AARs: classes into target/classes (test-only AARs into target/test-classes), res/manifest/assets aside;
//  2. merges the libraries' <application> children and permissions into the app manifest;
//  3. copies app and library res with the fix-ups that Debian's aapt v1 (framework API 29) needs;
//  4. links them all in one aapt call (app res first, so it overrides the libraries);
//  5. writes R classes from aapt's R.txt: the app package gets every symbol, each library package its own,
//     each package listed in tools/r-packages.txt a full copy; fields are public static final;
//  6. writes com/android/tools/test_config.properties for Robolectric.
// Arguments are key=value (see pom.xml). It skips its work when none of its inputs changed.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AarTool {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String TOOLS_NS = "http://schemas.android.com/tools";
    static Map<String, String> arg = new HashMap<>();
    static Set<String> framework = new HashSet<>(); // public framework resources, "type/name" (dots as _)

    public static void main(String[] args) throws Exception {
        for (String a : args) arg.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
        Path out = Path.of(arg.get("out")), classes = Path.of(arg.get("classes")), testClasses = Path.of(arg.get("testClasses"));
        Path rsrc = Path.of(arg.get("rsrc")), stamp = out.resolve("stamp");
        List<Path> aars = list(Path.of(arg.get("aars"))), testAars = list(Path.of(arg.get("testAars")));
        String key = stampOf(aars, testAars);
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        if (Files.exists(config) && Files.isDirectory(rsrc) && Files.exists(stamp) && Files.readString(stamp).equals(key)) {
            System.out.println("AarTool: up to date");
            return;
        }
        long t0 = System.currentTimeMillis();
        delete(out);
        delete(rsrc);
        for (Path aar : testAars) unzipClasses(aar, testClasses);

        Map<String, Set<String>> libSymbols = new TreeMap<>(); // library package -> "type name" it declares
        List<Path> libRes = new ArrayList<>();
        Path assets = out.resolve("assets");
        copyTree(Path.of(arg.get("assets")), assets);
        Document manifest = parse(Path.of(arg.get("manifest")));
        Element app = manifest.getDocumentElement();
        String appPackage = app.getAttribute("package");
        readFramework();
        for (Path aar : aars) {
            Path dir = out.resolve("aars").resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            unzipAar(aar, dir, classes);
            Path libManifest = dir.resolve("AndroidManifest.xml");
            if (!Files.exists(libManifest)) continue;
            Element lib = parse(libManifest).getDocumentElement();
            mergeManifest(app, lib, appPackage);
            Set<String> syms = libSymbols.computeIfAbsent(lib.getAttribute("package"), k -> new HashSet<>());
            if (Files.exists(dir.resolve("R.txt")))
                for (String line : Files.readAllLines(dir.resolve("R.txt"))) {
                    String[] p = line.split(" ");
                    if (p.length > 2) syms.add(p[1] + " " + p[2]);
                }
            if (Files.isDirectory(dir.resolve("res"))) {
                Path fixed = out.resolve("res").resolve(dir.getFileName());
                fixRes(dir.resolve("res"), fixed);
                libRes.add(fixed);
            }
            copyTree(dir.resolve("assets"), assets); // the app's assets win: copyTree keeps existing files
        }
        Path appRes = out.resolve("res/app");
        Files.createDirectories(appRes);
        fixRes(Path.of(arg.get("res")), appRes);
        Path manifestDir = out.resolve("manifest");
        Files.createDirectories(manifestDir);
        stripUnknownAndroidAttrs(app);
        Path mergedManifest = manifestDir.resolve("AndroidManifest.xml");
        write(manifest, mergedManifest);

        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", mergedManifest.toString(), "-I", arg.get("framework"), "-S", appRes.toString()));
        for (Path r : libRes) cmd.addAll(List.of("-S", r.toString()));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        Path gen = out.resolve("aapt-java");
        Files.createDirectories(gen);
        Path apk = out.resolve("resources.ap_");
        cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", out.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

        writeRClasses(out.resolve("R.txt"), rsrc, appPackage, libSymbols);
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + mergedManifest.toAbsolutePath()
                + "\nandroid_resource_apk=" + apk.toAbsolutePath() + "\nandroid_custom_package=" + appPackage + "\n");
        Files.writeString(stamp, key);
        System.out.printf("AarTool: %d AARs, %d test AARs, R for %d packages in %d ms%n",
                aars.size(), testAars.size(), libSymbols.size() + 1, System.currentTimeMillis() - t0);
    }

    // ---------- inputs and files ----------

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static String stampOf(List<Path> aars, List<Path> testAars) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        List<Path> inputs = new ArrayList<>(aars);
        inputs.addAll(testAars);
        inputs.add(Path.of(arg.get("manifest")));
        inputs.add(Path.of(arg.get("rPackages")));
        for (String dir : List.of("res", "assets"))
            if (Files.isDirectory(Path.of(arg.get(dir))))
                try (Stream<Path> s = Files.walk(Path.of(arg.get(dir)))) { s.sorted().forEach(inputs::add); }
        for (Path f : inputs)
            md.update((f + "|" + (Files.exists(f) ? Files.size(f) + "|" + Files.getLastModifiedTime(f) : "-") + "\n").getBytes());
        md.update(String.join(" ", arg.values()).getBytes());
        md.update(Files.readAllBytes(Path.of(arg.get("self"))));
        return HexFormat.of().formatHex(md.digest());
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.exists(t)) continue;
                Files.createDirectories(t.getParent());
                Files.copy(f, t);
            }
        }
    }

    static void unzipAar(Path aar, Path dir, Path classes) throws IOException {
        // The WeChat SDK's classes are version 51 without stack-map frames, which the JVM's verifier refuses; as 50 they verify.
        boolean toVersion50 = aar.getFileName().toString().startsWith("com.tencent.mm.opensdk.wechat-sdk-android-");
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || n.startsWith("libs/") && n.endsWith(".jar")) {
                    try (InputStream in = zip.getInputStream(e)) { unzipJar(in, classes, toVersion50); }
                } else if (n.equals("AndroidManifest.xml") || n.equals("R.txt") || n.startsWith("res/") || n.startsWith("assets/")) {
                    Path t = dir.resolve(n);
                    Files.createDirectories(t.getParent());
                    try (InputStream in = zip.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
                }
            }
        }
    }

    static void unzipClasses(Path aar, Path classes) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries()))
                if (e.getName().equals("classes.jar") || e.getName().startsWith("libs/") && e.getName().endsWith(".jar"))
                    try (InputStream in = zip.getInputStream(e)) { unzipJar(in, classes, false); }
        }
    }

    // Keeps classes, plain resources, META-INF/services and the .kotlin_module files (Kotlin needs them for top-level functions).
    static void unzipJar(InputStream jar, Path classes, boolean toVersion50) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            boolean keep = !e.isDirectory() && (!n.startsWith("META-INF/") || n.startsWith("META-INF/services/") || n.endsWith(".kotlin_module"));
            if (!keep) continue;
            Path t = classes.resolve(n);
            Files.createDirectories(t.getParent());
            if (toVersion50 && n.endsWith(".class")) {
                byte[] b = zin.readAllBytes();
                if (b[6] == 0 && b[7] == 51) b[7] = 50;
                Files.write(t, b);
            } else Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---------- manifest ----------

    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(f.toFile());
    }

    static void write(Document doc, Path f) throws Exception {
        stripBlankText(doc.getDocumentElement());
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.transform(new DOMSource(doc), new StreamResult(f.toFile()));
    }

    static void stripBlankText(Node n) {
        for (Node c = n.getFirstChild(), next; c != null; c = next) {
            next = c.getNextSibling();
            if (c.getNodeType() == Node.TEXT_NODE && c.getTextContent().isBlank()) n.removeChild(c);
            else stripBlankText(c);
        }
    }

    static List<Element> children(Element e) {
        List<Element> r = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) r.add((Element) n);
        return r;
    }

    static Element child(Element parent, String tag, String name) {
        for (Element c : children(parent))
            if (c.getTagName().equals(tag) && c.getAttributeNS(ANDROID_NS, "name").equals(name)) return c;
        return null;
    }

    static Element childOrNew(Element parent, String tag) {
        for (Element c : children(parent)) if (c.getTagName().equals(tag)) return c;
        Element e = parent.getOwnerDocument().createElement(tag);
        parent.appendChild(e);
        return e;
    }

    // Library <uses-permission>s and <application> children go into the app manifest; a component that is already
    // there (e.g. androidx.startup's InitializationProvider) gets the library's children (meta-data) merged in by name.
    static void mergeManifest(Element app, Element lib, String appPackage) {
        Document doc = app.getOwnerDocument();
        for (Element c : children(lib)) {
            if ((c.getTagName().equals("uses-permission") || c.getTagName().equals("permission")) && child(app, c.getTagName(), c.getAttributeNS(ANDROID_NS, "name")) == null)
                app.insertBefore(imported(doc, c, appPackage), childOrNew(app, "application"));
            if (!c.getTagName().equals("application")) continue;
            Element application = childOrNew(app, "application");
            for (Element comp : children(c)) {
                Element have = child(application, comp.getTagName(), comp.getAttributeNS(ANDROID_NS, "name"));
                if (have == null) { application.appendChild(imported(doc, comp, appPackage)); continue; }
                for (Element sub : children(comp))
                    if (child(have, sub.getTagName(), sub.getAttributeNS(ANDROID_NS, "name")) == null)
                        have.appendChild(imported(doc, sub, appPackage));
            }
        }
    }

    static Element imported(Document doc, Element e, String appPackage) {
        Element copy = (Element) doc.importNode(e, true);
        cleanAttributes(copy, appPackage);
        return copy;
    }

    static void cleanAttributes(Element e, String appPackage) {
        NamedNodeMap attrs = e.getAttributes();
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (TOOLS_NS.equals(a.getNamespaceURI()) || TOOLS_NS.equals(a.getValue()) && "xmlns".equals(a.getPrefix()))
                e.removeAttributeNode(a);
            else a.setValue(a.getValue().replace("${applicationId}", appPackage));
        }
        for (Element c : children(e)) cleanAttributes(c, appPackage);
    }

    static void stripUnknownAndroidAttrs(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (ANDROID_NS.equals(a.getNamespaceURI()) && !framework.contains("attr/" + a.getLocalName())) e.removeAttributeNode(a);
        }
        for (Element c : children(e)) stripUnknownAndroidAttrs(c);
    }

    // ---------- resources ----------

    static void readFramework() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", arg.get("framework")).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x\\w+ android:(\\w+)/(\\S+): flags=0x40000000");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) framework.add(m.group(1) + "/" + m.group(2).replace('.', '_'));
            }
        }
        if (p.waitFor() != 0 || framework.isEmpty()) throw new IllegalStateException("aapt dump resources failed");
    }

    static final Pattern ANDROID_ATTR = Pattern.compile("\\s+android:(\\w+)\\s*=\\s*\"[^\"]*\"");
    static final Pattern ANDROID_REF = Pattern.compile("([@?])android:(?:(\\w+)/)?([\\w.]+)");
    static final Pattern STYLE_ITEM = Pattern.compile("<item\\s+name=\"android:(\\w+)\"[^>]*?(?:/>|>[^<]*</item>)");
    static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr\\s+([^>]*?)name=\"android:(\\w+)\"([^>]*?)(/?)>");
    static final Pattern ID_TAG = Pattern.compile("<id\\s+([^>]*?)(?:/>|>\\s*</id>)");
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"(\\w+)\"\\s*>\\s*([-\\d.]+%p?)\\s*</dimen>");
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"(\\w+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern NEW_ID = Pattern.compile("\"@\\+?id/(\\w+)\"");
    static final Pattern DECLARED_ID = Pattern.compile("<item\\s+(?:type=\"id\"\\s+name=\"(\\w+)\"|name=\"(\\w+)\"\\s+type=\"id\")");
    static final String WIDE_FORMAT = "reference|string|integer|boolean|color|float|dimension|fraction";

    // Copies a res/ folder, rewriting its XML so that aapt v1 with the API 29 framework accepts it (see the pom's notes).
    static void fixRes(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        Map<String, String> files = new TreeMap<>(), macros = new HashMap<>();
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = from.relativize(f).toString().replace('\\', '/');
                Path t = to.resolve(rel);
                Files.createDirectories(t.getParent());
                if (rel.endsWith(".xml") && !rel.startsWith("raw")) files.put(rel, Files.readString(f, StandardCharsets.UTF_8));
                else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        for (String text : files.values()) {
            Matcher m = MACRO.matcher(text);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Set<String> ids = new TreeSet<>(), declared = new HashSet<>();
        for (Map.Entry<String, String> f : files.entrySet()) {
            String text = f.getValue();
            boolean values = f.getKey().startsWith("values");
            if (values) {
                text = MACRO.matcher(text).replaceAll("");
                text = ID_TAG.matcher(text).replaceAll("<item type=\"id\" $1/>");
                text = FRACTION_DIMEN.matcher(text).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                text = replace(STYLEABLE_ATTR, text, m -> framework.contains("attr/" + m.group(2)) // no format on android: attrs
                        ? "<attr name=\"android:" + m.group(2) + "\"" + m.group(4) + ">"  // unknown at API 29: a local attr keeps the R field's name
                        : "<attr name=\"android_" + m.group(2) + "\" format=\"" + WIDE_FORMAT + "\"" + m.group(4) + ">");
                text = replace(STYLE_ITEM, text, m -> framework.contains("attr/" + m.group(1)) ? m.group() : "");
                Matcher d = DECLARED_ID.matcher(text);
                while (d.find()) declared.add(d.group(1) != null ? d.group(1) : d.group(2));
            }
            for (int i = 0; i < 5 && text.contains("@macro/"); i++)
                text = replace(Pattern.compile("@macro/(\\w+)"), text, m -> macros.getOrDefault(m.group(1), "@null"));
            text = replace(ANDROID_ATTR, text, m -> framework.contains("attr/" + m.group(1)) ? m.group() : "");
            text = replace(ANDROID_REF, text, m -> {
                String type = m.group(2) == null ? "attr" : m.group(2), name = m.group(3).replace('.', '_');
                if (framework.contains(type + "/" + name) || type.equals("id")) return m.group();
                return type.equals("color") ? "#ff808080" : type.equals("dimen") ? "0dp" : "@null";
            });
            Matcher m = NEW_ID.matcher(text);
            while (m.find()) ids.add(m.group(1));
            f.setValue(text.replace("parent=\"@null\"", "parent=\"\""));
        }
        ids.removeAll(declared);
        if (!ids.isEmpty()) // forward @id references: declare every id that a file names
            files.put("values/zz_aapt1_ids.xml", "<resources>\n" + ids.stream().map(i -> "    <item type=\"id\" name=\"" + i + "\"/>\n")
                    .collect(Collectors.joining()) + "</resources>\n");
        for (Map.Entry<String, String> f : files.entrySet()) {
            Path t = to.resolve(f.getKey());
            Files.createDirectories(t.getParent());
            Files.writeString(t, f.getValue(), StandardCharsets.UTF_8);
        }
    }

    static String replace(Pattern p, String text, java.util.function.Function<Matcher, String> f) {
        Matcher m = p.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        return m.appendTail(sb).toString();
    }

    // ---------- R classes ----------

    static void writeRClasses(Path rTxt, Path dir, String appPackage, Map<String, Set<String>> libSymbols) throws IOException {
        Map<String, List<String[]>> byType = new TreeMap<>(); // type -> [kind, name, value]
        for (String line : Files.readAllLines(rTxt)) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) byType.computeIfAbsent(p[1], k -> new ArrayList<>()).add(new String[]{p[0], p[2], p[3]});
        }
        Set<String> full = new TreeSet<>(List.of(appPackage));
        Path rPackages = Path.of(arg.get("rPackages"));
        if (Files.exists(rPackages))
            for (String l : Files.readAllLines(rPackages)) if (!l.isBlank() && !l.startsWith("#")) full.add(l.trim());
        for (String pkg : full) writeR(dir, pkg, byType, null);
        for (Map.Entry<String, Set<String>> lib : libSymbols.entrySet())
            if (!full.contains(lib.getKey()) && !lib.getKey().isEmpty()) writeR(dir, lib.getKey(), byType, lib.getValue());
    }

    static void writeR(Path dir, String pkg, Map<String, List<String[]>> byType, Set<String> only) throws IOException {
        StringBuilder sb = new StringBuilder("// Generated by tools/AarTool.java from aapt's R.txt. Do not edit.\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String[]>> t : byType.entrySet()) {
            sb.append("    public static final class ").append(t.getKey()).append(" {\n");
            for (String[] s : t.getValue())
                if (only == null || only.contains(t.getKey() + " " + s[1]))
                    sb.append("        public static final ").append(s[0]).append(' ').append(s[1]).append(" = ")
                            .append(s[0].equals("int[]") ? "new int[]" + s[2] : s[2]).append(";\n");
            sb.append("    }\n");
        }
        Path f = dir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.append("}\n").toString());
    }
}
