// Prepares an Android app for a plain-Maven + Robolectric build (run as: java tools/AndroidPrep.java key=value...).
//  1. unpacks each AAR copied by maven-dependency-plugin (target/aars/{main,test}/*.aar) into its own folder
//  2. puts classes.jar + libs/*.jar of main AARs into target/classes, of test AARs into target/test-classes
//  3. makes the AARs' (AAPT2-era) resources digestible for Debian's aapt (aapt1, framework API 29)
//  4. runs aapt: R.java for the app + every AAR package, and a resource apk for Robolectric
//  5. writes com/android/tools/test_config.properties (what Robolectric reads in binary-resources mode)
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.*;
import javax.xml.transform.stream.*;
import org.w3c.dom.*;

/**
 * Reads its settings once into the shared map a, which main, writeLibraryRs, buildFrameworkExtra
 * and frameworkAttrs all consult. main keeps a fixed order: unpack test and main AARs, rewrite
 * each main AAR's res tree, gather the android: attribute names the resources use, build an extra
 * framework package for those framework-res lacks, run aapt, then derive library R classes from
 * the R.java aapt just wrote and write the config. Stamp files (.unpacked, .fixed) let a rerun
 * skip unpacking and rewriting until an AAR is newer than its stamp. A failing aapt run ends the
 * process with aapt's exit code.
 */
public class AndroidPrep {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    /**
     * Filled from the key=value arguments; a key that was not passed reads as null, so Paths.get
     * or a later call on it throws.
     */
    static Map<String, String> a = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Splits at the first '=', so "rAliases=ViewIds:id" gives key "rAliases" and value
        // "ViewIds:id", and a value may itself contain '='; an argument without '=' makes
        // substring throw, and a repeated key keeps its last value.
        for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        Path aars = Paths.get(a.get("aars")), out = Paths.get(a.get("target"));
        Path classes = Paths.get(a.get("classes")), testClasses = Paths.get(a.get("testClasses"));
        // Bounds which -vNN resource folders fixResources keeps.
        int fwApi = Integer.parseInt(a.getOrDefault("frameworkApi", "29"));
        // Only the main AARs' folders come back for resource work; test AARs only add their jars
        // to testClasses.
        List<Path> mainAars = unpackAll(aars.resolve("main"), classes);
        unpackAll(aars.resolve("test"), testClasses);

        List<String> resArgs = new ArrayList<>(), packages = new ArrayList<>();
        Set<String> androidAttrsUsed = new TreeSet<>();
        for (Path dir : mainAars) {
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                // The rewrite changes files in place, so the .fixed stamp keeps it from running
                // twice on one tree; unpackAll deletes the stamp whenever it extracts again.
                if (!Files.exists(dir.resolve(".fixed"))) { fixResources(res, fwApi); Files.createFile(dir.resolve(".fixed")); }
                // Runs after the rewrite, so attributes in folders dropped for too-high API levels
                // are not counted.
                collectAndroidAttrs(res, androidAttrsUsed);
                resArgs.add("-S"); resArgs.add(res.toString());
            }
            Path rtxt = dir.resolve("R.txt");
            // Only a library whose R.txt is non-empty gets an R stub under its manifest package.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
        }
        // The app's own res is scanned too, so a framework attribute only the app uses still
        // reaches the extra package.
        collectAndroidAttrs(Paths.get(a.get("res")), androidAttrsUsed);

        // Null when no used attribute is missing from framework-res.
        Path fwExtra = buildFrameworkExtra(out.resolve("android-extra"), androidAttrsUsed);

        Path gen = Paths.get(a.get("gen")); Files.createDirectories(gen);
        // -m writes R.java into package folders under -J, -f overwrites old output, and
        // --auto-add-overlay lets resources found only in later -S folders be added instead of
        // rejected.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", a.get("manifest"), "-I", a.get("framework")));
        // A second include, so references to attributes missing from framework-res resolve against
        // the extra package.
        if (fwExtra != null) { cmd.add("-I"); cmd.add(fwExtra.toString()); }
        cmd.add("-S"); cmd.add(a.get("res"));          // app first: the first -S wins
        // Library folders follow in the sorted AAR order from unpackAll.
        cmd.addAll(resArgs);
        cmd.addAll(List.of("-J", gen.toString(), "-F", a.get("apk")));
        run(cmd);
        // Must follow aapt, since it rewrites the R.java that run produced.
        writeLibraryRs(gen, a.get("package"), packages);

        Path cfg = Paths.get(a.get("testConfig"));
        Files.createDirectories(cfg.getParent());
        // Absolute paths keep the config valid whatever the tests' working folder is.
        Files.writeString(cfg, "android_merged_manifest=" + Paths.get(a.get("manifest")).toAbsolutePath() + "\n"
                + "android_resource_apk=" + Paths.get(a.get("apk")).toAbsolutePath() + "\n"
                + "android_custom_package=" + a.get("package") + "\n");
    }

    // ---------- 4b: R classes ----------
    // aapt's --extra-packages would write a full copy of the app's R (2.5 MB each) for every library package.
    // Instead: the app's R with non-final nested classes, and per library a stub whose nested classes extend
    // them: the JVM resolves androidx.core.R$attr.lStar through the superclass. The app's ids stay
    // compile-time constants (switch on R.id works).
    static void writeLibraryRs(Path gen, String appPackage, List<String> packages) throws IOException {
        Path appR = gen.resolve(appPackage.replace('.', '/')).resolve("R.java");
        String r = Files.readString(appR);
        // Strips block comments and blank lines, then makes each nested class non-final so stubs
        // and aliases can extend it; only "class" lines change, so the int fields stay static
        // final constants.
        r = r.replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("\\n\\s*\\n", "\n")
             .replace("public static final class", "public static class");
        // rAliases=Nested:type,...: the code reads some ids through another nested class (R.ViewIds.x = R.id.x)
        for (String alias : a.getOrDefault("rAliases", "").split(",")) {
            // The empty default splits to one empty string, which is skipped.
            if (alias.isEmpty()) continue;
            // "ViewIds:id" gives nt[0]="ViewIds" and nt[1]="id"; an entry without ':' throws on
            // nt[1].
            String[] nt = alias.split(":");
            // Inserts before the outer class's last brace, so "ViewIds:id" adds a nested ViewIds
            // extending id, whose inherited fields make R.ViewIds.x read R.id.x.
            r = r.substring(0, r.lastIndexOf('}')) + "    public static class " + nt[0] + " extends " + nt[1] + " {}\n}\n";
        }
        Files.writeString(appR, r);
        List<String> types = new ArrayList<>();
        // The outer class is "public final class R", so this finds only the nested classes,
        // aliases included, and each gets a stub subclass below.
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
        while (m.find()) types.add(m.group(1));
        // The set drops duplicate package names and sorts them.
        Set<String> stubs = new TreeSet<>(packages);
        // extraRPackages=a.b,...: packages of the app's own code that import their R from another package name
        for (String pkg : a.getOrDefault("extraRPackages", "").split(",")) if (!pkg.isEmpty()) stubs.add(pkg);
        for (String pkg : stubs) {
            // The app package already holds the real R, which a stub would overwrite.
            if (pkg.equals(appPackage)) continue;
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n    private R() {}\n");
            // For a library package each line reads like "public static final class attr extends
            // <app package>.R.attr {}", so its ids resolve through the app's R.
            for (String t : types) sb.append("    public static final class ").append(t).append(" extends ").append(appPackage).append(".R.").append(t).append(" {}\n");
            sb.append("}\n");
            Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
        }
    }

    // ---------- 1+2: unpack ----------
    static List<Path> unpackAll(Path dir, Path classesOut) throws IOException {
        List<Path> result = new ArrayList<>();
        // A missing folder gives an empty list, so a build without test AARs goes on.
        if (!Files.isDirectory(dir)) return result;
        List<Path> aarFiles;
        // Sorted so the -S order, and so which library's resource wins, is the same on every run.
        try (Stream<Path> s = Files.list(dir)) { aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : aarFiles) {
            String name = aar.getFileName().toString();
            // "foo.aar" unpacks into the sibling folder "foo".
            Path into = dir.resolve(name.substring(0, name.length() - 4));
            Path stamp = into.resolve(".unpacked");
            // Extracts when the stamp is absent or older than the AAR; otherwise the earlier
            // extraction is reused.
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                unzip(Files.newInputStream(aar), into, n -> true);
                // A fresh extraction holds the original resources again, so main must rewrite
                // them.
                Files.deleteIfExists(into.resolve(".fixed"));
                // Written last, so an interrupted extraction leaves no stamp and is redone next
                // run.
                Files.writeString(stamp, "");
            }
            List<Path> jars = new ArrayList<>();
            if (Files.exists(into.resolve("classes.jar"))) jars.add(into.resolve("classes.jar"));
            if (Files.isDirectory(into.resolve("libs"))) try (Stream<Path> s = Files.list(into.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
            // Jars are copied on every run over earlier class files; META-INF entries are left out
            // of the class folders.
            for (Path jar : jars) unzip(Files.newInputStream(jar), classesOut, n -> !n.startsWith("META-INF/"));
            result.add(into);
        }
        return result;
    }

    interface NameFilter { boolean accept(String n); }

    static void unzip(InputStream in, Path dest, NameFilter f) throws IOException {
        // Closing the zip stream also closes the stream passed in, so callers need not.
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (!f.accept(e.getName())) continue;
                Path p = dest.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside dest, such as "../x", are skipped.
                if (!p.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                // Copies only the current entry's bytes, since the zip stream ends each read at
                // the entry's end.
                Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path manifest) throws Exception {
        return parse(manifest).getDocumentElement().getAttribute("package");
    }

    // ---------- 3: make AAPT2-era resources acceptable to aapt1 ----------
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(?=-|$)");

    /**
     * Works in three passes: delete folders above fwApi, rewrite values files while collecting
     * macros, then change text in every remaining folder; macros must be known from all values
     * folders before any file is expanded.
     */
    static void fixResources(Path res, int fwApi) throws Exception {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
        // (a) folders for API levels above the framework aapt compiles against (e.g. values-v31): drop them
        for (Path d : new ArrayList<>(dirs)) {
            // "values-v31" yields 31 and, with fwApi 29, is deleted; "values-v21" is kept; the
            // lookahead needs '-' or the name's end after the digits.
            Matcher m = VERSION_QUALIFIER.matcher(d.getFileName().toString());
            // Loops over a copy so removing from dirs is allowed, and later passes skip the
            // deleted folder.
            if (m.find() && Integer.parseInt(m.group(1)) > fwApi) { deleteTree(d); dirs.remove(d); }
        }
        // (b) values: <macro> (expanded below), <id name=..> -> <item type="id">, no format on android: attrs
        //     inside declare-styleable, no duplicate attrs in a declare-styleable
        Map<String, String> macros = new HashMap<>();
        for (Path d : dirs) {
            if (!d.getFileName().toString().startsWith("values")) continue;
            for (Path f : xmlFiles(d)) {
                Document doc = parse(f);
                boolean changed = false;
                Element root = doc.getDocumentElement();
                // children returns a list taken beforehand, so removing or renaming nodes does not
                // skip siblings.
                for (Element e : children(root)) {
                    switch (e.getTagName()) {
                        case "macro":
                            // A macro defined again in a later file replaces the earlier value.
                            macros.put(e.getAttribute("name"), e.getTextContent().trim());
                            root.removeChild(e); changed = true; break;
                        case "dimen":   // AAPT2 takes <dimen>30%</dimen>, aapt1 wants an explicit fraction item
                            if (e.getTextContent().trim().endsWith("%")) {
                                // <dimen name="x">30%</dimen> becomes <item name="x" type="dimen"
                                // format="fraction">30%</item>.
                                doc.renameNode(e, null, "item"); e.setAttribute("type", "dimen"); e.setAttribute("format", "fraction"); changed = true;
                            }
                            break;
                        case "id":
                            // <id name="x"/> becomes <item name="x" type="id"/>.
                            doc.renameNode(e, null, "item"); e.setAttribute("type", "id"); changed = true; break;
                        case "declare-styleable":
                            Set<String> seen = new HashSet<>();
                            for (Element attr : children(e)) {
                                if (!attr.getTagName().equals("attr")) continue;
                                String n = attr.getAttribute("name");
                                // The first attr of a name stays; each later one of that name is
                                // removed.
                                if (!seen.add(n)) { e.removeChild(attr); changed = true; continue; }
                                // Drops the format and any enum or flag children, leaving a bare
                                // reference to the framework attribute.
                                if (n.startsWith("android:") && (attr.hasAttribute("format") || attr.hasChildNodes())) {
                                    attr.removeAttribute("format");
                                    while (attr.getFirstChild() != null) attr.removeChild(attr.getFirstChild());
                                    changed = true;
                                }
                            }
                            break;
                        default:
                    }
                }
                // Only changed files are serialized again.
                if (changed) write(doc, f);
            }
        }
        // (c) every xml file: expand @macro/x ; hoist inline <aapt:attr> into files of their own
        for (Path d : dirs) {
            for (Path f : xmlFiles(d)) {
                String text = Files.readString(f);
                boolean changed = false;
                if (!macros.isEmpty() && text.contains("@macro/")) {
                    // Up to five rounds, so a macro whose value names another macro resolves:
                    // @macro/a to @macro/b to its value takes two rounds; an unknown name stays as
                    // written.
                    for (int i = 0; i < 5 && text.contains("@macro/"); i++) {
                        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
                        StringBuilder sb = new StringBuilder();
                        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                        m.appendTail(sb); text = sb.toString();
                    }
                    // Set whenever the file mentioned a macro, even if no name was known, so it
                    // may be written back unchanged.
                    changed = true;
                }
                // aapt1 wants an id to exist before "@id/x" refers to it (AAPT2 doesn't): make each reference create it
                if (!d.getFileName().toString().startsWith("values") && text.contains("\"@id/")) {
                    // android:layout_below="@id/title" becomes "@+id/title"; only quoted values
                    // outside values folders change.
                    text = text.replace("\"@id/", "\"@+id/"); changed = true;
                }
                if (changed) Files.writeString(f, text);
                // hoistInline parses the file from disk, so it sees the text written just above.
                if (text.contains("aapt:attr") && !d.getFileName().toString().startsWith("values")) hoistInline(f);
            }
        }
    }

    static void hoistInline(Path f) throws Exception {
        Document doc = parse(f);
        String base = f.getFileName().toString().replaceFirst("\\.xml$", "");
        int[] n = {0};
        // "drawable-v24" gives the type "drawable" used in the new references.
        String type = f.getParent().getFileName().toString().split("-")[0];
        // The counter is one array shared through the recursion, so each hoisted file of this base
        // gets its own number.
        hoist(doc, doc.getDocumentElement(), f.getParent(), base, type, n);
        write(doc, f);
    }

    static void hoist(Document doc, Element el, Path dir, String base, String type, int[] n) throws Exception {
        for (Element c : children(el)) {
            if (AAPT_NS.equals(c.getNamespaceURI()) && "attr".equals(c.getLocalName())) {
                String attrName = c.getAttribute("name");
                // Takes the first element child; an aapt:attr with none throws here.
                Element inner = children(c).get(0);
                String newName = base + "__aapt_" + (n[0]++);
                Document nd = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                nd.appendChild(nd.importNode(inner, true));
                Element r = nd.getDocumentElement();
                // The new root declares the android prefix that its attributes use.
                r.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID_NS);
                hoist(nd, r, dir, base, type, n);
                write(nd, dir.resolve(newName + ".xml"));
                el.removeChild(c);
                // android: names are set in the android namespace so the prefix binds; other names
                // are set without one.
                if (attrName.startsWith("android:")) el.setAttributeNS(ANDROID_NS, attrName, "@" + type + "/" + newName);
                else el.setAttribute(attrName, "@" + type + "/" + newName);
            } else hoist(doc, c, dir, base, type, n);
        }
    }

    // ---------- android: attributes newer than the framework-res aapt knows (e.g. android:lStar, API 31) ----------
    static final Pattern ANDROID_ATTR = Pattern.compile("(?:name=\"android:|\\sandroid:)([A-Za-z_][A-Za-z0-9_]*)");

    /**
     * Catches both forms: name="android:lStar" in values and a plain android:lStar attribute after
     * whitespace, each adding "lStar".
     */
    static void collectAndroidAttrs(Path res, Set<String> used) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = ANDROID_ATTR.matcher(Files.readString(f));
                while (m.find()) used.add(m.group(1));
            }
        }
    }

    /** A tiny package "android" (id 0x01) that declares, with their real ids, the used android attrs missing from framework-res. */
    static Path buildFrameworkExtra(Path dir, Set<String> used) throws Exception {
        Map<String, Integer> known = frameworkAttrs();
        Map<String, Integer> all = new TreeMap<>();
        // A null parent loader means android.R$attr is looked up only in the androidAll jar and
        // the bootstrap classes.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(a.get("androidAll")).toUri().toURL()}, null)) {
            Class<?> c = Class.forName("android.R$attr", false, cl);
            for (java.lang.reflect.Field fld : c.getFields()) all.put(fld.getName(), fld.getInt(null));
        }
        StringBuilder attrs = new StringBuilder(), pub = new StringBuilder();
        int count = 0;
        for (String n : used) {
            // Only names absent from framework-res but present in android.R.attr are added; a name
            // in neither is skipped.
            if (known.containsKey(n) || !all.containsKey(n)) continue;
            // The wide format accepts whatever value type the resources give the attribute.
            attrs.append("  <attr name=\"").append(n).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
            // public.xml pins each attribute to its id from android.R.attr, written in hex.
            pub.append("  <public type=\"attr\" name=\"").append(n).append("\" id=\"0x").append(Integer.toHexString(all.get(n))).append("\"/>\n");
            count++;
        }
        System.out.println("[AndroidPrep] android attrs added beyond framework-res: " + count + " " + pub.toString().replaceAll("\\s+", " "));
        // Nothing is built, and main then leaves out the extra include.
        if (count == 0) return null;
        Path values = dir.resolve("res/values");
        Files.createDirectories(values);
        Files.writeString(values.resolve("attrs.xml"), "<resources>\n" + attrs + "</resources>\n");
        Files.writeString(values.resolve("public.xml"), "<resources>\n" + pub + "</resources>\n");
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"" + ANDROID_NS + "\" package=\"android\"/>\n");
        Path apk = dir.resolve("android-extra.apk");
        // -x asks aapt for extending (non-application) ids, which the package "android" needs.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    static Map<String, Integer> frameworkAttrs() throws Exception {
        // Standard output is read fully before waitFor; the exit code is not checked, so a failed
        // dump leaves the map empty and every used android.R attr gets added.
        Process p = new ProcessBuilder("aapt", "dump", "resources", a.get("framework")).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        Map<String, Integer> m = new HashMap<>();
        // "spec resource 0x01010000 android:attr/theme: ..." yields theme mapped to 0x01010000;
        // the lazy name stops at the first colon.
        Pattern spec = Pattern.compile("spec resource 0x(0101[0-9a-f]{4}) android:attr/(\\S+?):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher mm = spec.matcher(line);
                if (mm.find()) m.put(mm.group(2), Integer.parseInt(mm.group(1), 16));
            }
        }
        p.waitFor();
        return m;
    }

    // ---------- helpers ----------
    static List<Path> xmlFiles(Path d) throws IOException {
        // Lists only this folder's xml files, not subfolders, in name order.
        try (Stream<Path> s = Files.list(d)) { return s.filter(p -> p.toString().endsWith(".xml")).sorted().collect(Collectors.toList()); }
    }

    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
        return l;
    }

    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Namespace awareness lets hoist match aapt:attr by namespace URI and local name.
        dbf.setNamespaceAware(true);
        return dbf.newDocumentBuilder().parse(f.toFile());
    }

    static void write(Document doc, Path f) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.transform(new DOMSource(doc), new StreamResult(f.toFile()));
    }

    static void deleteTree(Path d) throws IOException {
        // Reverse order deletes each child before its folder.
        try (Stream<Path> s = Files.walk(d)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
    }

    static void run(List<String> cmd) throws Exception {
        // Merging error output into standard output lets one reader drain both, so the process
        // cannot stall on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                // noise from the android-extra package's attr ids lying past framework-res' last one
                if (line.contains("beyond type entryCount") || line.contains("entry count inconsistent")) continue;
                System.out.println(line);
            }
        }
        int rc = p.waitFor();
        // Exits with aapt's code, so no later step runs and the calling build fails.
        if (rc != 0) { System.err.println("[AndroidPrep] failed (" + rc + "): " + String.join(" ", cmd)); System.exit(rc); }
    }
}
