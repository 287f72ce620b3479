/*
 * Build step, run by exec-maven-plugin with the JDK's source launcher. Plain Maven cannot use
 * AARs, so this step does for them what Android's build would:
 *  - unzips each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into
 *    target/test-classes);
 *  - copies each AAR's res/ for aapt, filtered to what Debian's aapt v1 (framework API 29) reads;
 *  - merges the libraries' manifest entries into the app's manifest;
 *  - runs aapt over the app's res and the libraries' res: the app's R class and the resources apk
 *    that Robolectric loads;
 *  - writes each library's R class from its own R.txt, with the final ids from the app's R.txt.
 * Arguments: baseDir mainAarList testAarList androidAllJar frameworkResApk
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AarPrep {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String TOOLS_NS = "http://schemas.android.com/tools";
    static final String APP_PACKAGE = "com.tortenor.dating";
    static final String PLAIN_COLOR = "#ff808080";

    static Path base, target, out, frameworkRes;
    static Set<String> framework = new HashSet<>();   // "type/name" known to framework-res.apk
    static Set<String> styles = new HashSet<>();       // every style name, app and libraries

    static class Lib {
        String ga, key, pkg;
        Path aar;
        boolean test;
        List<String> deps = new ArrayList<>();
        Map<String, byte[]> res = new TreeMap<>();
        Map<String, String> macros = new HashMap<>();
        Set<String> fractions = new HashSet<>();   // dimens written as percentages
        byte[] manifest, rtxt;
    }

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = base.resolve("target");
        out = target.resolve("aar");
        List<Path> main = readList(Paths.get(args[1]));
        List<Path> all = readList(Paths.get(args[2]));
        Path androidAll = Paths.get(args[3]);
        Path frameworkApk = frameworkRes = Paths.get(args[4]);

        String stamp = stamp(all, androidAll) + "main " + main + "\n" + frameworkApk + "\n";
        if (Files.exists(frameworkApk)) {
            stamp += Files.size(frameworkApk) + " " + Files.getLastModifiedTime(frameworkApk).toMillis() + "\n";
        }
        Path stampFile = out.resolve("stamp");
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(target.resolve("classes"))) {
            System.out.println("AarPrep: nothing changed");
            return;
        }
        deleteTree(out);
        Files.createDirectories(out);

        List<Lib> libs = new ArrayList<>();
        for (Path p : all) libs.add(read(p, !main.contains(p)));
        libs = dependentsFirst(libs);
        readFramework(frameworkApk);

        for (Lib lib : libs) {
            Path dest = target.resolve(lib.test ? "test-classes" : "classes");
            unpackClasses(lib.aar, dest);
        }
        List<Path> resDirs = new ArrayList<>();
        Path appRes = stageAppRes();
        resDirs.add(appRes);
        for (Lib lib : libs) {
            if (lib.test || lib.res.isEmpty()) continue;
            resDirs.add(writeRes(lib));
        }
        Path manifest = mergeManifests(libs);
        Path rDir = target.resolve("generated-sources/r");
        deleteTree(rDir);
        Files.createDirectories(rDir);
        runAapt(manifest, resDirs, rDir);
        Map<String, String> ids = readAppRTxt();
        addNavigationClass(rDir, appRes, ids);
        writeLibraryRs(libs, ids, rDir, androidAll);
        Files.writeString(stampFile, stamp);
    }

    static List<Path> readList(Path file) throws IOException {
        String text = Files.exists(file) ? Files.readString(file).trim() : "";
        if (text.isEmpty()) return new ArrayList<>();
        return Arrays.stream(text.split(File.pathSeparator)).map(Paths::get).sorted()
                .collect(Collectors.toList());
    }

    static String stamp(List<Path> aars, Path androidAll) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Path p : aars) sb.append(p).append('\n');
        sb.append(androidAll).append('\n');
        List<Path> inputs = new ArrayList<>();
        inputs.add(base.resolve("build-tools/AarPrep.java"));
        inputs.add(base.resolve("src/main/AndroidManifest.xml"));
        Path res = base.resolve("src/main/res");
        if (Files.isDirectory(res)) try (Stream<Path> s = Files.walk(res)) {
            s.filter(Files::isRegularFile).sorted().forEach(inputs::add);
        }
        for (Path p : inputs) {
            if (Files.exists(p)) {
                sb.append(p).append(' ').append(Files.size(p)).append(' ')
                        .append(Files.getLastModifiedTime(p).toMillis()).append('\n');
            }
        }
        return sb.toString();
    }

    // ---- reading the AARs ----

    static Lib read(Path aar, boolean test) throws Exception {
        Lib lib = new Lib();
        lib.aar = aar;
        lib.test = test;
        Path versionDir = aar.getParent();
        String artifact = versionDir.getParent().getFileName().toString();
        Path repo = versionDir.getParent().getParent();
        lib.key = artifact + "-" + versionDir.getFileName();
        Path pom = Paths.get(aar.toString().replaceAll("\\.aar$", ".pom"));
        String group = null;
        if (Files.exists(pom)) {
            Document doc = parse(Files.readAllBytes(pom));
            Element project = doc.getDocumentElement();
            group = childText(project, "groupId");
            if (group == null) group = childText(firstChild(project, "parent"), "groupId");
            Element deps = firstChild(project, "dependencies");
            if (deps != null) for (Element d : children(deps, "dependency")) {
                if (!"test".equals(childText(d, "scope"))) {
                    lib.deps.add(childText(d, "groupId") + ":" + childText(d, "artifactId"));
                }
            }
        }
        lib.ga = (group != null ? group : repo.toString()) + ":" + artifact;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                if (e.isDirectory()) continue;
                String name = e.getName();
                if (name.startsWith("res/")) lib.res.put(name.substring(4), bytes(zip, e));
                else if (name.equals("AndroidManifest.xml")) lib.manifest = bytes(zip, e);
                else if (name.equals("R.txt")) lib.rtxt = bytes(zip, e);
            }
        }
        if (lib.manifest != null) lib.pkg = parse(lib.manifest).getDocumentElement().getAttribute("package");
        for (Map.Entry<String, byte[]> e : lib.res.entrySet()) {
            if (!e.getKey().startsWith("values")) continue;
            String text = new String(e.getValue(), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(text);
            while (m.find()) lib.macros.put(m.group(1), m.group(2).trim());
            Matcher d = Pattern.compile("<dimen name=\"([^\"]+)\">[^<]*%\\s*</dimen>").matcher(text);
            while (d.find()) lib.fractions.add(d.group(1));
            Matcher s = Pattern.compile("<style name=\"([^\"]+)\"").matcher(text);
            while (s.find()) styles.add(s.group(1));
        }
        return lib;
    }

    static byte[] bytes(ZipFile zip, ZipEntry e) throws IOException {
        try (InputStream in = zip.getInputStream(e)) {
            return in.readAllBytes();
        }
    }

    /** Orders the libraries so that each comes before the libraries it depends on. */
    static List<Lib> dependentsFirst(List<Lib> libs) {
        Map<String, Lib> byGa = new HashMap<>();
        for (Lib l : libs) byGa.put(l.ga, l);
        List<Lib> order = new ArrayList<>();
        Set<Lib> seen = new HashSet<>();
        for (Lib l : libs) visit(l, byGa, seen, order);
        Collections.reverse(order);
        return order;
    }

    static void visit(Lib l, Map<String, Lib> byGa, Set<Lib> seen, List<Lib> order) {
        if (!seen.add(l)) return;
        for (String d : l.deps) {
            Lib dep = byGa.get(d);
            if (dep == null) dep = byGa.get(d + "-android");
            if (dep != null) visit(dep, byGa, seen, order);
        }
        order.add(l);
    }

    static void readFramework(Path apk) throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", apk.toString()).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/([\\w.]+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line;
            while ((line = r.readLine()) != null) {
                Matcher m = spec.matcher(line);
                if (m.find()) framework.add(m.group(1) + "/" + m.group(2));
            }
        }
        p.waitFor();
    }

    static void unpackClasses(Path aar, Path dest) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        ZipEntry c;
                        while ((c = jar.getNextEntry()) != null) {
                            if (c.isDirectory() || c.getName().equals("META-INF/MANIFEST.MF")
                                    || c.getName().endsWith("module-info.class")) continue;
                            Path f = dest.resolve(c.getName());
                            Files.createDirectories(f.getParent());
                            Files.copy(jar, f, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    // ---- resources ----

    /** The app's res, with res/navigation staged as res/xml (aapt v1 has no navigation type). */
    static Path stageAppRes() throws IOException {
        Path src = base.resolve("src/main/res");
        Path dest = out.resolve("app-res");
        Files.createDirectories(dest);
        if (!Files.isDirectory(src)) return dest;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(p).toString().replace(File.separatorChar, '/');
                if (rel.startsWith("navigation/")) rel = "xml/" + rel.substring("navigation/".length());
                Path f = dest.resolve(rel);
                Files.createDirectories(f.getParent());
                if (rel.endsWith(".xml")) {
                    String text = Files.readString(p).replace("@navigation/", "@xml/");
                    Files.writeString(f, text);
                } else {
                    Files.copy(p, f);
                }
            }
        }
        return dest;
    }

    static Path writeRes(Lib lib) throws Exception {
        Path dir = out.resolve("res").resolve(lib.key);
        for (Map.Entry<String, byte[]> e : lib.res.entrySet()) {
            String rel = e.getKey();
            Path f = dir.resolve(rel);
            Files.createDirectories(f.getParent());
            if (!rel.endsWith(".xml")) {
                Files.write(f, e.getValue());
                continue;
            }
            String text = new String(e.getValue(), StandardCharsets.UTF_8);
            text = inlineMacros(text, lib.macros);
            for (String name : lib.fractions) text = text.replaceAll("@dimen/" + name + "\\b", "@fraction/" + name);
            if (rel.startsWith("values")) {
                Files.write(f, filterValues(text));
            } else {
                if (rel.startsWith("layout")) text = text.replace("\"@id/", "\"@+id/");
                Files.writeString(f, filterXml(text));
            }
        }
        return dir;
    }

    static String inlineMacros(String text, Map<String, String> macros) {
        Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String value = macros.getOrDefault(m.group(1), "@null");
            for (int i = 0; i < 10 && value.startsWith("@macro/"); i++) {
                value = macros.getOrDefault(value.substring(7), "@null");
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static boolean knownAttr(String name) {
        return framework.contains("attr/" + name);
    }

    /** A reference to a framework resource that API 29 lacks, or null. */
    static String unknownFrameworkRef(String value) {
        Matcher m = Pattern.compile("^\\s*[@?]android:(?:(\\w+)/)?([\\w.]+)\\s*$").matcher(value);
        if (!m.find()) return null;
        String type = m.group(1) == null ? "attr" : m.group(1);
        return framework.contains(type + "/" + m.group(2)) ? null : type;
    }

    /** Non-values XML (layouts, drawables, colour lists...): drops what API 29's aapt can't link. */
    static String filterXml(String text) {
        Matcher m = Pattern.compile("\\s+android:(\\w+)=\"([^\"]*)\"").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String replacement = m.group();
            String ref = unknownFrameworkRef(m.group(2));
            if (!knownAttr(m.group(1)) || (ref != null && !ref.equals("color"))) replacement = "";
            else if (ref != null) replacement = replacement.replace(m.group(2), PLAIN_COLOR);
            m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static byte[] filterValues(String text) throws Exception {
        Document doc = parse(text.getBytes(StandardCharsets.UTF_8));
        Element root = doc.getDocumentElement();
        for (Element e : children(root, null)) {
            String tag = e.getTagName();
            String name = e.getAttribute("name");
            if (tag.equals("macro")) {
                root.removeChild(e);
            } else if (tag.equals("id")) {
                Element item = doc.createElement("item");
                item.setAttribute("type", "id");
                item.setAttribute("name", name);
                root.replaceChild(item, e);
            } else if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                Element item = doc.createElement("item");
                item.setAttribute("type", "fraction");
                item.setAttribute("name", name);
                item.setTextContent(e.getTextContent().trim());
                root.replaceChild(item, e);
            } else if (tag.equals("declare-styleable")) {
                Set<String> seen = new HashSet<>();
                for (Element attr : children(e, "attr")) {
                    String an = attr.getAttribute("name");
                    if (!seen.add(an) || (an.startsWith("android:") && !knownAttr(an.substring(8)))) {
                        e.removeChild(attr);
                    } else if (an.startsWith("android:")) {
                        attr.removeAttribute("format");
                    }
                }
            } else if (tag.equals("style")) {
                int dot = name.lastIndexOf('.');
                if (!e.hasAttribute("parent") && dot > 0 && !styles.contains(name.substring(0, dot))) {
                    e.setAttribute("parent", "");
                }
                for (Element item : children(e, "item")) {
                    String in = item.getAttribute("name");
                    String ref = unknownFrameworkRef(item.getTextContent());
                    if ((in.startsWith("android:") && !knownAttr(in.substring(8)))
                            || (ref != null && !ref.equals("color"))) {
                        e.removeChild(item);
                    } else if (ref != null) {
                        item.setTextContent(PLAIN_COLOR);
                    }
                }
            } else if (tag.equals("color") || tag.equals("item")) {
                String ref = unknownFrameworkRef(e.getTextContent());
                if (ref != null) e.setTextContent(PLAIN_COLOR);
            }
        }
        return serialize(doc);
    }

    // ---- manifest ----

    static Path mergeManifests(List<Lib> libs) throws Exception {
        Document app = parse(Files.readAllBytes(base.resolve("src/main/AndroidManifest.xml")));
        Element root = app.getDocumentElement();
        Element application = firstChild(root, "application");
        Set<String> names = new HashSet<>();
        for (Element e : children(root, null)) names.add(e.getTagName() + e.getAttributeNS(ANDROID_NS, "name"));
        for (Element e : children(application, null)) names.add(e.getTagName() + e.getAttributeNS(ANDROID_NS, "name"));
        List<String> topTags = List.of("uses-permission", "permission");
        List<String> appTags = List.of("activity", "activity-alias", "service", "receiver", "provider", "meta-data");
        for (Lib lib : libs) {
            if (lib.test || lib.manifest == null) continue;
            Element libRoot = parse(lib.manifest).getDocumentElement();
            for (Element e : children(libRoot, null)) {
                if (topTags.contains(e.getTagName())) merge(e, root, names);
            }
            Element libApp = firstChild(libRoot, "application");
            if (libApp == null) continue;
            for (Element e : children(libApp, null)) {
                if (appTags.contains(e.getTagName())) merge(e, application, names);
            }
        }
        Path merged = out.resolve("AndroidManifest.xml");
        Files.write(merged, serialize(app));
        return merged;
    }

    static void merge(Element e, Element into, Set<String> names) {
        String name = e.getAttributeNS(ANDROID_NS, "name").replace("${applicationId}", APP_PACKAGE);
        if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) return;
        if (!names.add(e.getTagName() + name)) {
            // Several libraries declare one component (Firebase's ComponentDiscoveryService):
            // its meta-data entries add up.
            for (Element existing : children(into, e.getTagName())) {
                if (!existing.getAttributeNS(ANDROID_NS, "name").equals(name)) continue;
                Set<String> metaNames = new HashSet<>();
                for (Element m : children(existing, "meta-data")) metaNames.add(m.getAttributeNS(ANDROID_NS, "name"));
                for (Element m : children(e, "meta-data")) {
                    if (!metaNames.add(m.getAttributeNS(ANDROID_NS, "name"))) continue;
                    Node copy = existing.getOwnerDocument().importNode(m, true);
                    clean(copy);
                    existing.appendChild(copy);
                }
            }
            return;
        }
        Node copy = into.getOwnerDocument().importNode(e, true);
        clean(copy);
        into.appendChild(copy);
    }

    static void clean(Node n) {
        if (n instanceof Element) {
            Element e = (Element) n;
            NamedNodeMap attrs = e.getAttributes();
            for (int i = attrs.getLength() - 1; i >= 0; i--) {
                Attr a = (Attr) attrs.item(i);
                if (TOOLS_NS.equals(a.getNamespaceURI())
                        || (ANDROID_NS.equals(a.getNamespaceURI()) && !knownAttr(a.getLocalName()))) {
                    e.removeAttributeNode(a);
                } else {
                    a.setValue(a.getValue().replace("${applicationId}", APP_PACKAGE));
                }
            }
        }
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) clean(c);
    }

    // ---- aapt and the R classes ----

    static void runAapt(Path manifest, List<Path> resDirs, Path rDir) throws Exception {
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-crunch", "--no-version-vectors", "-M", manifest.toString(),
                "-I", frameworkRes.toString()));
        for (Path d : resDirs) {
            cmd.add("-S");
            cmd.add(d.toString());
        }
        cmd.addAll(List.of("-J", rDir.toString(), "--output-text-symbols", out.toString(),
                "-F", out.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /** "type name" to the value written in the app's R.txt. */
    static Map<String, String> readAppRTxt() throws IOException {
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(out.resolve("R.txt"))) {
            String[] parts = line.split(" ", 4);
            if (parts.length == 4 && parts[0].equals("int")) ids.put(parts[1] + " " + parts[2], parts[3]);
        }
        return ids;
    }

    /** The code names R.navigation.*: the graphs are compiled as xml, so give them their own class. */
    static void addNavigationClass(Path rDir, Path appRes, Map<String, String> ids) throws IOException {
        Path nav = base.resolve("src/main/res/navigation");
        if (!Files.isDirectory(nav)) return;
        StringBuilder sb = new StringBuilder("    public static final class navigation {\n");
        try (Stream<Path> s = Files.list(nav)) {
            for (Path p : s.sorted().collect(Collectors.toList())) {
                String name = p.getFileName().toString().replaceAll("\\.xml$", "");
                sb.append("        public static final int ").append(name).append(" = ")
                        .append(ids.get("xml " + name)).append(";\n");
            }
        }
        sb.append("    }\n}\n");
        Path r = rDir.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        String text = Files.readString(r);
        text = text.substring(0, text.lastIndexOf('}')) + sb;
        Files.writeString(r, text);
    }

    static void writeLibraryRs(List<Lib> libs, Map<String, String> ids, Path rDir, Path androidAll) throws Exception {
        Map<String, Integer> frameworkAttrs = new HashMap<>();
        try (URLClassLoader loader = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (java.lang.reflect.Field f : loader.loadClass("android.R$attr").getFields()) {
                frameworkAttrs.put(f.getName(), f.getInt(null));
            }
        }
        Map<String, TreeMap<String, TreeMap<String, String>>> byPackage = new TreeMap<>();
        Map<String, Map<String, List<String>>> styleables = new HashMap<>();
        for (Lib lib : libs) {
            if (lib.test || lib.rtxt == null || lib.pkg == null || lib.pkg.equals(APP_PACKAGE)) continue;
            TreeMap<String, TreeMap<String, String>> classes = byPackage.computeIfAbsent(lib.pkg, k -> new TreeMap<>());
            Map<String, List<String>> styleable = styleables.computeIfAbsent(lib.pkg, k -> new TreeMap<>());
            String current = null;
            for (String line : new String(lib.rtxt, StandardCharsets.UTF_8).split("\n")) {
                String[] parts = line.trim().split(" ", 4);
                if (parts.length < 4) continue;
                if (parts[0].equals("int[]")) {
                    current = parts[2];
                    styleable.putIfAbsent(current, new ArrayList<>());
                } else if (parts[1].equals("styleable")) {
                    if (current != null && parts[2].startsWith(current + "_")) {
                        List<String> attrs = styleable.get(current);
                        String attr = parts[2].substring(current.length() + 1);
                        if (!attrs.contains(attr)) attrs.add(attr);
                    }
                } else {
                    String value = ids.getOrDefault(parts[1] + " " + parts[2], "0");
                    classes.computeIfAbsent(parts[1], k -> new TreeMap<>()).put(parts[2], value);
                }
            }
        }
        for (Map.Entry<String, TreeMap<String, TreeMap<String, String>>> pkg : byPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> type : pkg.getValue().entrySet()) {
                sb.append("    public static final class ").append(type.getKey()).append(" {\n");
                for (Map.Entry<String, String> f : type.getValue().entrySet()) {
                    sb.append("        public static final int ").append(f.getKey()).append(" = ")
                            .append(f.getValue()).append(";\n");
                }
                sb.append("    }\n");
            }
            Map<String, List<String>> styleable = styleables.get(pkg.getKey());
            if (!styleable.isEmpty()) {
                sb.append("    public static final class styleable {\n");
                for (Map.Entry<String, List<String>> s : styleable.entrySet()) {
                    List<long[]> attrs = new ArrayList<>();
                    for (int i = 0; i < s.getValue().size(); i++) {
                        String attr = s.getValue().get(i);
                        long id = attr.startsWith("android_")
                                ? frameworkAttrs.getOrDefault(attr.substring(8), 0)
                                : Long.decode(ids.getOrDefault("attr " + attr, "0"));
                        attrs.add(new long[]{id & 0xffffffffL, i});
                    }
                    attrs.sort(Comparator.comparingLong(a -> a[0]));
                    sb.append("        public static final int[] ").append(s.getKey()).append(" = {");
                    for (int i = 0; i < attrs.size(); i++) {
                        sb.append(i == 0 ? " " : ", ").append(String.format("0x%08x", attrs.get(i)[0]));
                    }
                    sb.append(" };\n");
                    for (int i = 0; i < attrs.size(); i++) {
                        sb.append("        public static final int ").append(s.getKey()).append('_')
                                .append(s.getValue().get((int) attrs.get(i)[1])).append(" = ").append(i).append(";\n");
                    }
                }
                sb.append("    }\n");
            }
            sb.append("}\n");
            Path f = rDir.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb);
        }
    }

    // ---- XML helpers ----

    static Document parse(byte[] xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
    }

    static byte[] serialize(Document doc) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        t.transform(new DOMSource(doc), new StreamResult(bytes));
        return bytes.toByteArray();
    }

    static List<Element> children(Element parent, String tag) {
        List<Element> list = new ArrayList<>();
        if (parent == null) return list;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (tag == null || ((Element) n).getTagName().equals(tag))) list.add((Element) n);
        }
        return list;
    }

    static Element firstChild(Element parent, String tag) {
        List<Element> list = children(parent, tag);
        return list.isEmpty() ? null : list.get(0);
    }

    static String childText(Element parent, String tag) {
        Element e = firstChild(parent, tag);
        return e == null ? null : e.getTextContent().trim();
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
