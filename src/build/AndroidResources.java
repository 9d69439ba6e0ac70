// Android build step, run by Maven (exec-maven-plugin, phase generate-sources) through the
// JDK's single-file source launcher:  java src/build/AndroidResources.java <project dir>
//
// Reads the AARs that maven-dependency-plugin copied to target/aar/main, target/aar/test and
// target/aar/classes (classes only), and writes:
//   target/classes, target/test-classes  each AAR's classes.jar and libs/*.jar, unpacked, so
//                                        javac and surefire see them with no classpath tricks
//   target/aar/main/<aar>/               each main AAR's res/ and manifest, res/ rewritten
//                                        where AAPT2-era syntax trips Debian's aapt (below)
//   target/generated-sources/r           R.java for the app and for every AAR's package
//   target/app.apk                       compiled resources + binary manifest for Robolectric
//                                        (test_config.properties: android_resource_apk)
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * All work happens in main in one pass: list the AARs, return early when app.apk is newer than
 * every input, otherwise unpack jars and resources, rewrite the copied res/ files, then make one
 * aapt package call that writes both the R sources and app.apk. The helpers keep no state between
 * calls; everything passes through files under target/.
 */
public class AndroidResources {
    // Debian 12's android-framework-res is Android 10 (API 29). aapt must be given this apk,
    // not the android-all jar, whose newer resource table it cannot read.
    static final Path FRAMEWORK = Path.of("/usr/share/android-framework-res/framework-res.apk");

    /**
     * Captures the number of a -vNN qualifier that ends the directory name or is followed by
     * another dash: "values-v31" gives 31 and "values-night-v29" gives 29, while "values-vi" has
     * no digits and doesn't match.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(-|$)");
    /**
     * Group 1 is the macro name and group 2 its body; DOTALL lets a body span lines, the lazy .*?
     * stops at the first </macro>, and the leading \s* makes removal take the indentation with it.
     */
    static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_USE = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Only self-closing references without a format attribute match, which is why the format is
     * stripped first in rewriteForAapt.
     */
    static final Pattern STYLEABLE_ANDROID_ATTR = Pattern.compile("<attr name=\"android:(\\w+)\"\\s*/>");
    /**
     * Matches only when format comes before name in the tag; group 1 keeps the android: prefix.
     */
    static final Pattern ATTR_FORMAT_OF_ANDROID_ATTR = Pattern.compile("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path project = Path.of(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        Path target = project.resolve("target");
        Path manifest = project.resolve("src/main/AndroidManifest.xml");
        Path appRes = project.resolve("src/main/res");
        Path stubRes = project.resolve("stubs/res");
        Path rJava = target.resolve("generated-sources/r");
        Path apk = target.resolve("app.apk");

        if (!Files.exists(FRAMEWORK)) {
            throw new IllegalStateException(FRAMEWORK + " is missing: apt-get install aapt android-framework-res");
        }
        // Depth 1 lists only .aar files lying directly in each directory, in sorted order; a
        // missing directory yields an empty list.
        List<Path> mainAars = list(target.resolve("aar/main"), 1, ".aar");
        List<Path> testAars = list(target.resolve("aar/test"), 1, ".aar");
        List<Path> classAars = list(target.resolve("aar/classes"), 1, ".aar");

        List<Path> inputs = new ArrayList<>(mainAars);
        inputs.addAll(testAars);
        inputs.addAll(classAars);
        inputs.add(manifest);
        inputs.add(project.resolve("src/build/AndroidResources.java"));
        inputs.add(project.resolve("pom.xml"));   // the AARs it lists
        for (Path res : List.of(appRes, stubRes, project.resolve("src/main/assets"))) {
            if (Files.isDirectory(res)) {
                try (Stream<Path> files = Files.walk(res)) {
                    // Files.walk also yields the directories themselves, so adding or deleting a
                    // file, which updates its directory's modification time, counts as a change
                    // too.
                    files.forEach(inputs::add);
                }
            }
        }
        // Both outputs must be present, the apk newer than every input and the R source tree;
        // otherwise everything below reruns from scratch.
        if (upToDate(apk, inputs) && Files.isDirectory(rJava)) {
            System.out.println("[android] resources up to date");
            return;
        }

        int frameworkApi = Integer.parseInt(find(aaptOutput("dump", "badging", FRAMEWORK.toString()), "versionCode='(\\d+)'"));
        Set<String> frameworkAttrs = frameworkAttrs();
        List<Path> aarResDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        // Shared across all main AARs, so a macro used in one AAR can be filled from a definition
        // in another.
        Map<String, String> macros = new HashMap<>();
        for (Path aar : classAars) {   // first: where AndroidX holds a class of the same name, its own wins
            unpack(aar, target.resolve("classes"), 0);
        }
        for (Path aar : mainAars) {
            Path dir = unpack(aar, target.resolve("classes"), frameworkApi);
            packages.add(packageOf(dir.resolve("AndroidManifest.xml")));
            if (Files.isDirectory(dir.resolve("res"))) {
                aarResDirs.add(dir.resolve("res"));
                // Collection must finish for every AAR before any rewrite, because rewriteForAapt
                // deletes the definitions from the files; with a duplicate name, the AAR later in
                // sorted order wins.
                collectMacros(dir.resolve("res"), macros);
            }
        }
        // Test AARs contribute only jars, into target/test-classes; their resources are not kept.
        for (Path aar : testAars) {
            unpack(aar, target.resolve("test-classes"), 0);
        }
        for (Path res : aarResDirs) {
            rewriteForAapt(res, macros, frameworkAttrs);
        }
        // R classes that the app's code and stand-ins name but no AAR here provides
        packages.addAll(List.of("io.rong.imkit", "io.rong.imlib"));
        // The app's own R comes from the manifest's package, so it is taken out of the extra list;
        // the summary line counts it back with the +1.
        packages.remove(packageOf(manifest));

        // Cleared so R files of AARs that are no longer present don't linger.
        deleteTree(rJava);
        Files.createDirectories(rJava);
        // Deleted before aapt runs, so if aapt fails no apk remains and the next build doesn't
        // judge itself up to date.
        Files.deleteIfExists(apk);
        // -m creates package directories under -J, -f overwrites existing output, and
        // --auto-add-overlay lets later -S directories add resources the first one lacks instead
        // of only overriding them.
        List<String> aapt = new ArrayList<>(List.of(
                "aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(),
                "-I", FRAMEWORK.toString(),
                "-J", rJava.toString(),
                "-F", apk.toString(),
                "-S", appRes.toString()));   // the first -S wins: app before libraries
        if (Files.isDirectory(stubRes)) {
            aapt.add("-S");
            aapt.add(stubRes.toString());   // resources of the stand-ins in stubs/
        }
        for (Path res : aarResDirs) {
            aapt.add("-S");
            aapt.add(res.toString());
        }
        if (Files.isDirectory(project.resolve("src/main/assets"))) {
            aapt.add("-A");
            aapt.add(project.resolve("src/main/assets").toString());
        }
        aapt.add("--extra-packages");
        aapt.add(String.join(":", packages));   // an R class per AAR package, as AGP makes
        run(aapt);
        System.out.println("[android] " + mainAars.size() + " main AARs, " + testAars.size()
                + " test AARs; R for " + (packages.size() + 1) + " packages; " + project.relativize(apk));
    }

    /**
     * Unzips an AAR next to itself; its classes.jar and libs/*.jar go into classesDir. With
     * frameworkApi > 0 it keeps the manifest and res/, less res/*-vNN for NN > frameworkApi
     * (values-v31, color-v31: they name framework resources that aapt can't know).
     */
    static Path unpack(Path aar, Path classesDir, int frameworkApi) throws IOException {
        String name = aar.getFileName().toString();
        // The output directory is the AAR path without ".aar", so target/aar/main/foo.aar unpacks
        // to target/aar/main/foo/; it is emptied first so files from an earlier run don't linger.
        Path dir = aar.resolveSibling(name.substring(0, name.length() - ".aar".length()));
        deleteTree(dir);
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String path = e.getName();
                if (e.isDirectory()) {
                    continue;
                }
                // A nested jar is read through a second ZipInputStream over the current entry's
                // bytes. All AARs unpack into the same classesDir with REPLACE_EXISTING, so for a
                // class at the same path the AAR unpacked later wins.
                if (path.equals("classes.jar") || (path.startsWith("libs/") && path.endsWith(".jar"))) {
                    unzipInto(new ZipInputStream(zip), classesDir);   // not closed: it would close zip
                } else if (frameworkApi > 0 && (path.equals("AndroidManifest.xml")
                        || (path.startsWith("res/") && resourceApi(path) <= frameworkApi))) {
                    copy(zip, dir, path);
                }
            }
        }
        return dir;
    }

    static void unzipInto(ZipInputStream jar, Path dir) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            // Every jar carries its own META-INF/MANIFEST.MF, and all of them would land on the
            // same path in dir.
            if (!e.isDirectory() && !e.getName().equals("META-INF/MANIFEST.MF")) {
                copy(jar, dir, e.getName());
            }
        }
    }

    static void copy(InputStream in, Path dir, String entry) throws IOException {
        // Normalizing and then checking the prefix rejects entries such as "../x" that would
        // resolve outside dir.
        Path out = dir.resolve(entry).normalize();
        if (!out.startsWith(dir)) {
            throw new IOException("bad zip entry " + entry);
        }
        Files.createDirectories(out.getParent());
        // Files.copy reads the stream only to the end of the current zip entry; an existing file
        // is overwritten.
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
    }

    /** 31 for res/values-v31/values-v31.xml, 0 where there is no -vNN qualifier. */
    static int resourceApi(String resPath) {
        // Only a path of three or more parts has a directory at parts[1]: "res/color-v31/x.xml"
        // splits into res, color-v31 and x.xml and gives 31, while "res/x.xml" tests an empty
        // string and gives 0.
        String[] parts = resPath.split("/");
        Matcher m = VERSION_QUALIFIER.matcher(parts.length > 2 ? parts[1] : "");
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        for (Path xml : list(res, Integer.MAX_VALUE, ".xml")) {
            Matcher m = MACRO_DEF.matcher(Files.readString(xml, StandardCharsets.UTF_8));
            while (m.find()) {
                macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    /** Rewrites AAPT2-era resource syntax that Debian's aapt (v1, Android 10) rejects. */
    static void rewriteForAapt(Path res, Map<String, String> macros, Set<String> frameworkAttrs) throws IOException {
        for (Path xml : list(res, Integer.MAX_VALUE, ".xml")) {
            String before = Files.readString(xml, StandardCharsets.UTF_8);
            String s = before;
            // <macro> (material 1.8+) is AAPT2-only: drop the definitions, inline the uses.
            s = MACRO_DEF.matcher(s).replaceAll("");
            // Up to five passes, so a macro whose body uses another macro resolves to five levels;
            // an unknown name stays as written, and the loop stops early once no "@macro/" is
            // left. quoteReplacement keeps $ and \ in a body literal.
            for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
                s = MACRO_USE.matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            }
            // <id name="x"/> is AAPT2 shorthand for <item type="id" name="x"/>.
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // AAPT2 accepts a percentage in <dimen>; aapt wants it typed as a fraction.
            s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                    "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            // A styleable may not give a framework attr a format again (constraintlayout does).
            s = ATTR_FORMAT_OF_ANDROID_ATTR.matcher(s).replaceAll("<attr name=\"$1\"");
            // Styleables listing framework attrs newer than framework-res.apk, e.g. android:lStar
            // (API 31) in androidx.core: declare an app attr "android_lStar" instead, which keeps the
            // R.styleable.X_android_lStar field the AAR's code reads, and never has a value.
            s = STYLEABLE_ANDROID_ATTR.matcher(s).replaceAll(m -> frameworkAttrs.contains(m.group(1))
                    ? m.group()
                    : "<attr name=\"android_" + m.group(1) + "\" format=\"float|integer|boolean|color|dimension|reference|string\"/>");
            // aapt resolves @id/x in a layout in document order; AAPT2 also looks ahead.
            if (xml.getParent().getFileName().toString().startsWith("layout")) {
                // Applies to files in any directory whose name starts with "layout" (layout,
                // layout-land, ...) and to every attribute value beginning with "@id/"; "@+id/"
                // defines the id where it is first met.
                s = s.replace("\"@id/", "\"@+id/");
            }
            if (!s.equals(before)) {
                Files.writeString(xml, s, StandardCharsets.UTF_8);
            }
        }
    }

    static Set<String> frameworkAttrs() throws IOException, InterruptedException {
        Set<String> attrs = new HashSet<>();
        // Collects every "android:attr/<name>" in aapt's resource dump; repeated names collapse in
        // the set.
        Matcher m = Pattern.compile("android:attr/(\\w+)").matcher(aaptOutput("dump", "resources", FRAMEWORK.toString()));
        while (m.find()) {
            attrs.add(m.group(1));
        }
        return attrs;
    }

    static String aaptOutput(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(List.of("aapt"));
        command.addAll(List.of(args));
        // stderr is merged into stdout so error text reaches the exception, and the output is read
        // to the end before waitFor so aapt can't stall on a full pipe.
        Process p = start(new ProcessBuilder(command).redirectErrorStream(true));
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IllegalStateException(String.join(" ", command) + " failed:\n" + out);
        }
        return out;
    }

    static String find(String text, String regex) {
        // Returns group 1 of the first match, so the regex must have a capturing group; no match
        // throws with the whole searched text.
        Matcher m = Pattern.compile(regex).matcher(text);
        if (!m.find()) {
            throw new IllegalStateException("no " + regex + " in:\n" + text);
        }
        return m.group(1);
    }

    static String packageOf(Path manifest) throws IOException {
        // A plain text search that takes the first package="..." in the file, wherever it appears.
        return find(Files.readString(manifest, StandardCharsets.UTF_8), "package=\"([^\"]+)\"");
    }

    static void run(List<String> command) throws IOException, InterruptedException {
        int status = start(new ProcessBuilder(command).inheritIO()).waitFor();
        if (status != 0) {
            throw new IllegalStateException("exit " + status + ": " + String.join(" ", command));
        }
    }

    static Process start(ProcessBuilder builder) throws IOException {
        try {
            // Every process started here is aapt, so a start failure, such as aapt missing from
            // the PATH, is rethrown with the install hint.
            return builder.start();
        } catch (IOException e) {
            throw new IOException("cannot run aapt: apt-get install aapt android-framework-res", e);
        }
    }

    static boolean upToDate(Path output, List<Path> inputs) throws IOException {
        // A missing output is never up to date; an input with the same modification time as the
        // output doesn't count as newer; a missing input makes getLastModifiedTime throw.
        if (!Files.exists(output)) {
            return false;
        }
        long built = Files.getLastModifiedTime(output).toMillis();
        for (Path in : inputs) {
            if (Files.getLastModifiedTime(in).toMillis() > built) {
                return false;
            }
        }
        return true;
    }

    static List<Path> list(Path dir, int depth, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> files = Files.walk(dir, depth)) {
            // Sorted so the AAR order, and with it which class file or macro wins, is the same on
            // every run.
            return files.filter(f -> f.toString().endsWith(suffix) && Files.isRegularFile(f))
                    .sorted()
                    .collect(Collectors.toList());
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> files = Files.walk(dir)) {
                // Reverse order puts each child before its parent, so every directory is already
                // empty when it is deleted; a missing dir is left alone.
                for (Path f : files.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                    Files.delete(f);
                }
            }
        }
    }
}
