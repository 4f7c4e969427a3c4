import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/** Run by exec-maven-plugin as "java SourceFilter.java SRC LIST OUT": copies the sources under SRC
 *  into OUT, leaving out each path (relative to SRC) that LIST names; '#' starts a comment. */
public class SourceFilter {
  public static void main(String[] args) throws Exception {
    Path src = Paths.get(args[0]), out = Paths.get(args[2]);
    Set<String> excluded = new HashSet<>();
    if (Files.exists(Paths.get(args[1])))
      for (String l : Files.readAllLines(Paths.get(args[1]))) {
        String s = l.replaceFirst("#.*", "").trim();
        if (!s.isEmpty()) excluded.add(s);
      }
    if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
    int copied = 0;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = src.relativize(p).toString().replace('\\', '/');
        if (excluded.contains(rel)) continue;
        Path d = out.resolve(rel);
        Files.createDirectories(d.getParent());
        Files.copy(p, d, StandardCopyOption.COPY_ATTRIBUTES);
        copied++;
      }
    }
    System.out.println("[SourceFilter] " + copied + " sources compiled, " + excluded.size() + " left out (" + args[1] + ")");
  }
}
