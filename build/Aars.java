/*
 * Unpacks each AAR under target/aars into the class output and runs aapt over the app's resources
 * and theirs. AARs are handled in sorted order. Each one's res/ tree is copied under
 * target/aar-res/<name> and added as one more -S directory. Non-test libraries with a non-empty
 * R.txt give their manifest package to --extra-packages, so aapt writes an R class for each.
 * aapt's exit code becomes this process's exit code.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build step run by Maven in generate-sources: opens the AARs that maven-dependency-plugin copied
 * into target/aars, puts their classes on the class path and links the app's and their resources
 * with Debian's aapt, which writes R and target/resources.ap_.
 * Arguments: the target directory and framework-res.apk.
 */
public class Aars {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", args[1], "-S", "src/main/res"));
        List<String> packages = new ArrayList<>();
        List<Path> aars = new ArrayList<>();
        try (var walk = Files.walk(target.resolve("aars"))) {
            // Sorting fixes the order of the -S directories and of --extra-packages, whatever
            // order the walk returns.
            walk.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add);
        }
        for (Path aar : aars) {
            // An AAR copied into a directory named test feeds test-classes only, and its resources
            // and package are left out of the aapt run.
            boolean test = aar.getParent().getFileName().toString().equals("test");
            Path classes = target.resolve(test ? "test-classes" : "classes");
            // For lib-1.0.aar, name is lib-1.0, and its resources land in
            // target/aar-res/lib-1.0/res.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path res = target.resolve("aar-res").resolve(name);
            String manifest = "";
            boolean hasR = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || n.startsWith("libs/") && n.endsWith(".jar")) {
                        // classes.jar and all jars under libs/ unpack into one directory, so a
                        // later entry with the same path replaces the earlier one.
                        try (InputStream in = zip.getInputStream(e)) { unjar(in, classes); }
                    } else if (n.startsWith("res/") && !e.isDirectory() && !test) {
                        Path out = res.resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    } else if (n.equals("AndroidManifest.xml")) {
                        manifest = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                    } else if (n.equals("R.txt")) {
                        hasR = e.getSize() > 0;
                    }
                }
            }
            // Entries keep their res/ prefix when copied, hence the extra res segment here; an AAR
            // without resources adds no -S.
            if (Files.isDirectory(res.resolve("res"))) cmd.addAll(List.of("-S", res.resolve("res").toString()));
            var m = java.util.regex.Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            if (hasR && !test && m.find()) packages.add(m.group(1));
        }
        Path r = target.resolve("generated-sources/r");
        Files.createDirectories(r);
        if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        cmd.addAll(List.of("-J", r.toString(), "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        System.exit(p.waitFor());
    }

    static void unjar(InputStream in, Path dir) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
            Path out = dir.resolve(e.getName()).normalize();
            // Directory entries are skipped, as are entries whose normalized path leaves dir;
            // parent directories for files are created as needed.
            if (e.isDirectory() || !out.startsWith(dir)) continue;
            Files.createDirectories(out.getParent());
            Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
