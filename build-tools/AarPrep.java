/*
 * Prepares the Android libraries (AARs) of a Maven build for the older aapt tool. It unpacks each
 * AAR and copies the classes from its jars into the main or test class output. It rewrites library
 * resources into syntax that aapt for API 29 accepts, then runs aapt over the app's and the
 * libraries' resources. It then writes library R classes and test_config.properties. A fingerprint
 * of the arguments, AAR names and sizes, and resource and manifest modification times is saved to
 * aar-prep.stamp, so a rerun with the same inputs and an existing apk stops early. Macros from
 * every library are gathered before fixRes rewrites any file, and libraryR runs after aapt because
 * it reads the R.txt that aapt writes.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/** Run by exec-maven-plugin as "java AarPrep.java key=value...". Unpacks the AARs Maven copied to
 *  target/aar-files/{main,test}, expands their jars into target/(test-)classes, rewrites library
 *  res for Debian's API-29 aapt, runs aapt, writes library R classes and test_config.properties. */
public class AarPrep {
  /**
   * Captures a macro's name and body; DOTALL lets the body span lines, and the lazy body stops at
   * the first closing tag.
   */
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  /**
   * The lazy [^>]*? keeps the search inside the opening manifest tag, so only its package
   * attribute matches.
   */
  static final Pattern PKG = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL);
  /**
   * Matches a version qualifier followed by another qualifier or the end of the folder name:
   * "values-v31" yields 31, "drawable-v21-night" yields 21.
   */
  static final Pattern API = Pattern.compile("-v(\\d+)(?:-|$)");
  static final int MAX_API = 29; // what /usr/share/android-framework-res/framework-res.apk knows

  public static void main(String[] args) throws Exception {
    Map<String, String> o = new HashMap<>();
    // Each argument splits at its first '=', so values may contain '='; an argument without '='
    // makes substring throw, and a repeated key keeps its last value.
    for (String s : args) o.put(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
    // Every key read here is required, since Paths.get rejects the null of a missing key; the
    // apk's folder is created because aapt's R.txt is written there too.
    Path target = Paths.get(o.get("target")), manifest = Paths.get(o.get("manifest")),
        appRes = Paths.get(o.get("res")), assets = Paths.get(o.get("assets")), gen = Paths.get(o.get("gen")),
        classes = Paths.get(o.get("classes")), testClasses = Paths.get(o.get("testClasses")),
        apk = Paths.get(o.get("apk")), aaptDir = Files.createDirectories(apk.getParent());
    // files() returns an empty list for a missing folder and sorts its result, so the AAR order,
    // and with it the macro and package order, stays stable between runs.
    List<Path> mainAars = files(target.resolve("aar-files/main")), testAars = files(target.resolve("aar-files/test"));

    // AARs count by name plus byte size, while app resources, assets and the manifest count by
    // path plus modification time.
    StringBuilder fp = new StringBuilder(String.join(" ", args)); // skip the work if nothing changed
    for (Path p : mainAars) fp.append('\n').append(p.getFileName()).append(Files.size(p));
    for (Path p : testAars) fp.append('\n').append(p.getFileName()).append(Files.size(p));
    for (Path p : concat(concat(files(appRes), files(assets)), List.of(manifest)))
      fp.append('\n').append(p).append(Files.getLastModifiedTime(p).toMillis());
    Path stamp = target.resolve("aar-prep.stamp"), extractedList = target.resolve("aar-extracted.txt");
    // All three conditions must hold; a missing apk forces a full run even when the fingerprint
    // matches.
    if (Files.exists(stamp) && Files.exists(apk) && Files.readString(stamp).equals(fp.toString())) {
      System.out.println("[AarPrep] up to date");
      return;
    }
    // Earlier unpacked AARs, rewritten resources and generated sources are removed, so a library
    // dropped from the build leaves nothing behind.
    for (Path p : List.of(target.resolve("aar"), target.resolve("aar-res"), gen)) delete(p);
    if (Files.exists(extractedList)) // classes expanded by an earlier run (an AAR version may have changed)
      for (String f : Files.readAllLines(extractedList)) Files.deleteIfExists(Paths.get(f));
    List<String> extracted = new ArrayList<>();
    List<Path> libs = new ArrayList<>();
    // Only main AARs become libs; test AARs supply classes only, with no resources, macros or R
    // classes.
    for (Path aar : mainAars) libs.add(unpack(aar, target, classes, extracted));
    for (Path aar : testAars) unpack(aar, target, testClasses, extracted);
    // The list is saved before aapt runs, so classes expanded by a run whose aapt fails are still
    // removed next time.
    Files.write(extractedList, extracted);

    Map<String, String> macros = new HashMap<>(); // aapt2 macros are global: collect them all first
    for (Path lib : libs)
      for (Path f : files(lib.resolve("res")))
        if (f.getParent().getFileName().toString().startsWith("values")) {
          Matcher m = MACRO.matcher(Files.readString(f));
          while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    // Without an "aapt" argument the executable is looked up as plain "aapt"; -m creates package
    // folders under the -J output, and --auto-add-overlay lets the library -S folders add
    // resources the app lacks.
    List<String> cmd = new ArrayList<>(List.of(o.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "--no-crunch", "-M", manifest.toString(), "-I", o.get("framework"), "-S", appRes.toString()));
    List<String> pkgs = new ArrayList<>();
    for (Path lib : libs) {
      Matcher m = PKG.matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
      Path rtxt = lib.resolve("R.txt");
      // A package is listed once even when several AARs share it, and only when its R.txt has
      // content, so libraries without symbols get no R.
      if (m.find() && Files.exists(rtxt) && Files.size(rtxt) > 0 && !pkgs.contains(m.group(1))) pkgs.add(m.group(1));
      // A library without resources adds no -S folder, but its package may still have been listed
      // above.
      if (files(lib.resolve("res")).isEmpty()) continue;
      Path out = target.resolve("aar-res").resolve(lib.getFileName()).resolve("res");
      fixRes(lib.resolve("res"), out, macros);
      cmd.addAll(List.of("-S", out.toString()));
    }
    if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
    // Any rMode other than "extra" takes the R.txt route, in which libraryR builds the library R
    // classes instead of aapt.
    boolean extra = "extra".equals(o.get("rMode")); // extra: aapt writes a full R per library package
    cmd.addAll(extra ? List.of("--extra-packages", String.join(":", pkgs)) : List.of("--output-text-symbols", aaptDir.toString()));
    if (!extra && o.containsKey("ownPackages")) // the project's own other R packages: the app's R under their names
      cmd.addAll(List.of("--extra-packages", o.get("ownPackages")));
    cmd.addAll(List.of("-J", Files.createDirectories(gen).toString(), "-F", apk.toString()));
    // The command is saved so that the failure message below can point to it.
    Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p;
    // start() throws IOException when the executable cannot be launched, which is reported as aapt
    // not being installed.
    try { p = new ProcessBuilder(cmd).inheritIO().start(); }
    catch (IOException e) { throw new IllegalStateException("no aapt: apt-get install aapt android-framework-res", e); }
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed; command in target/aapt-command.txt");
    // In extra mode aapt has already written the library R classes, so no symbols are counted as
    // missing.
    int missing = extra ? 0 : libraryR(libs, aaptDir.resolve("R.txt"), gen);

    Matcher app = PKG.matcher(Files.readString(manifest));
    if (!app.find()) throw new IllegalStateException("no package in " + manifest);
    // The file is written into the test class output, so it is on the test classpath as
    // com/android/tools/test_config.properties.
    Path cfg = Files.createDirectories(testClasses.resolve("com/android/tools")).resolve("test_config.properties");
    Files.writeString(cfg, "android_resource_apk=" + apk.toAbsolutePath() + "\nandroid_merged_manifest="
        + manifest.toAbsolutePath() + "\nandroid_merged_assets=" + assets.toAbsolutePath()
        + "\nandroid_custom_package=" + app.group(1) + "\n");
    // The stamp is written last, so any exception above leaves the old stamp and the next run
    // redoes the work.
    Files.writeString(stamp, fp.toString());
    System.out.println("[AarPrep] " + libs.size() + " AARs, " + macros.size() + " macros inlined, "
        + (extra ? pkgs.size() + " R packages via --extra-packages" : "R classes for " + pkgs.size()
        + " library packages from R.txt (" + missing + " symbols of dropped -v30+ resources = 0)") + " -> " + apk);
  }

  /**
   * Every AAR entry is extracted to target/aar/<name without .aar>. Jars under libs/ and
   * classes.jar are then expanded into classesDir, with each written path logged; returns the
   * unpacked folder.
   */
  static Path unpack(Path aar, Path target, Path classesDir, List<String> extracted) throws IOException {
    Path dir = target.resolve("aar").resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
    unzip(aar, dir, n -> true, null);
    // files() walks libs/ recursively, so the loop below filters on the .jar suffix.
    List<Path> jars = new ArrayList<>(files(dir.resolve("libs")));
    if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
    for (Path j : jars)
      if (j.toString().endsWith(".jar"))
        unzip(j, classesDir, n -> !n.equals("META-INF/MANIFEST.MF") && !n.endsWith("module-info.class"), extracted);
    return dir;
  }

  /**
   * Extracts regular entries that pass keep into dest, skipping directory entries and any entry
   * whose normalized path falls outside dest; each written path goes into log when it is non-null.
   */
  static void unzip(Path zip, Path dest, java.util.function.Predicate<String> keep, List<String> log) throws IOException {
    try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        Path out = dest.resolve(e.getName()).normalize();
        if (e.isDirectory() || !out.startsWith(dest) || !keep.test(e.getName())) continue;
        Files.createDirectories(out.getParent());
        // Copies only the current entry's bytes; REPLACE_EXISTING makes a class in a later jar
        // overwrite the same class from an earlier one.
        Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
        if (log != null) log.add(out.toString());
      }
    }
  }

  /** Copies a library res dir, rewriting what aapt (API 29, pre-aapt2 syntax) rejects. */
  static void fixRes(Path res, Path out, Map<String, String> macros) throws IOException {
    for (Path f : files(res)) {
      // The first path element under res is the resource folder, for example "values-v31" for
      // values-v31/values.xml.
      String folder = res.relativize(f).getName(0).toString();
      Matcher v = API.matcher(folder);
      // Example: values-v31 gives 31 > 29 and is skipped, values-v29 is kept, and unversioned
      // folders always pass.
      if (v.find() && Integer.parseInt(v.group(1)) > MAX_API) continue;  // needs API 30+ framework res
      Path d = out.resolve(res.relativize(f).toString());
      Files.createDirectories(d.getParent());
      // Non-XML files, such as PNGs, are copied byte for byte.
      if (!f.toString().endsWith(".xml")) { Files.copy(f, d); continue; }
      // Macro definitions are removed, since their bodies are inlined below from the map gathered
      // across all libraries.
      String t = MACRO.matcher(Files.readString(f)).replaceAll("");
      // Repeats so that macros referring to other macros resolve, up to ten passes; an unknown
      // name is left unchanged as @macro/name.
      for (int i = 0; i < 10 && t.contains("@macro/"); i++)                // inline aapt2 macros
        t = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t)
            .replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
      // Rewrites <id name="x"/> into an id item. A dimen with a percentage, for example 50%p,
      // becomes a fraction item. The format attribute is removed from declarations of android:
      // attributes.
      t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)", "<item type=\"id\" name=\"$1\"/>")
          .replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>",
              "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>")
          // android:lStar is API 31; an app attr named android_lStar keeps the R field name
          .replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>")
          .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>")
          .replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
      // Outside values folders, "@id/" references become "@+id/", so an id used before the file
      // that defines it is still created.
      if (!folder.startsWith("values")) t = t.replace("\"@id/", "\"@+id/"); // forward id references
      Files.writeString(d, t);
    }
  }

  /** As AGP does: per library package an R with only the symbols of its R.txt, valued from the app's R.txt. */
  static int libraryR(List<Path> libs, Path appSymbols, Path gen) throws IOException {
    // Each R.txt line splits into java type, resource type, name and value, for example "int attr
    // foo 0x7f010001"; the app's lines are keyed by "attr foo", and lines with fewer than four
    // fields are ignored.
    Map<String, String[]> app = new HashMap<>();
    for (String l : Files.readAllLines(appSymbols)) { String[] f = l.split(" ", 4); if (f.length == 4) app.put(f[1] + " " + f[2], f); }
    // Tree collections sort packages, resource types and fields, and merge identical field lines
    // from libraries sharing a package.
    Map<String, Map<String, Set<String>>> byPkg = new TreeMap<>();
    int missing = 0;
    for (Path lib : libs) {
      Matcher m = PKG.matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
      // Libraries with no manifest package or no R.txt get no symbols; an empty R.txt simply adds
      // nothing.
      if (!m.find() || !Files.exists(lib.resolve("R.txt"))) continue;
      for (String l : Files.readAllLines(lib.resolve("R.txt"))) {
        String[] f = l.split(" ", 4);
        if (f.length < 3) continue;
        String[] a = app.get(f[1] + " " + f[2]);
        // A library symbol that is absent from the app's R.txt is counted here and given 0, or {}
        // for an int[].
        if (a == null) missing++;
        byPkg.computeIfAbsent(m.group(1), k -> new TreeMap<>()).computeIfAbsent(f[1], k -> new TreeSet<>())
            .add("    public static final " + f[0] + " " + f[2] + " = " + (a != null ? a[3] : f[0].equals("int") ? "0" : "{}") + ";\n");
      }
    }
    // Writes one R.java per package under gen, with one nested class per resource type.
    for (var e : byPkg.entrySet()) {
      StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
      for (var t : e.getValue().entrySet()) {
        sb.append("  public static final class ").append(t.getKey()).append(" {\n");
        t.getValue().forEach(sb::append);
        sb.append("  }\n");
      }
      Path out = Files.createDirectories(gen.resolve(e.getKey().replace('.', '/'))).resolve("R.java");
      Files.writeString(out, sb.append("}\n"));
    }
    return missing;
  }

  /**
   * Returns all regular files below dir, recursively and in sorted order, or an empty list when
   * dir is not a directory.
   */
  static List<Path> files(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.walk(dir)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
  }

  static <T> List<T> concat(List<T> a, List<T> b) { List<T> r = new ArrayList<>(a); r.addAll(b); return r; }

  /**
   * Reverse order visits children before their parents, so each directory is already empty when it
   * is deleted.
   */
  static void delete(Path p) throws IOException {
    if (Files.exists(p)) try (Stream<Path> s = Files.walk(p)) {
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }
}
