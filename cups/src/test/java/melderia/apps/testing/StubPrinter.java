package melderia.apps.testing;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.stream.Stream;

import melderia.apps.tools.os.PathFinder;
import melderia.apps.tools.os.ProcessRunner;

/**
 * Test helper: the stand-in printer (the repo's stubs/printer) copied fresh to $PRINTER_ROOT,
 * where the code looks for it, and the stand-in browser's log.
 */
public final class StubPrinter
{
    /** The device URI CUPS gives the stand-in USB printer. */
    public static final String USB_URI = "usb://Printer/Prn%20100%20Series?serial=PRN100SN0001";
    public static final String USB_MODEL = "Prn 100 Series";

    private StubPrinter()
    {
    }

    /** The repository root. */
    public static Path repo()
    {
        return Paths.get(System.getProperty("suite.root"));
    }

    public static Path root()
    {
        return Paths.get(System.getenv("PRINTER_ROOT"));
    }

    /** Replaces $PRINTER_ROOT by a fresh copy of stubs/printer (file modes kept): plugged in. */
    public static Path install()
    {
        try {
            if (Files.exists(root()))
                try (Stream<Path> s = Files.walk(root())) {
                    s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
            Path src = repo().resolve("stubs/printer");
            try (Stream<Path> s = Files.walk(src)) {
                for (Path p : (Iterable<Path>) s::iterator)
                    Files.copy(p, root().resolve(src.relativize(p).toString()), StandardCopyOption.COPY_ATTRIBUTES);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return root();
    }

    /** The USB printer's device file. */
    public static Path endpoint()
    {
        return root().resolve("dev/usb/lp0");
    }

    /** Pulls the USB cable: deletes the device file. */
    public static void unplug()
    {
        endpoint().toFile().delete();
    }

    /** The file the stand-in xdg-open appends each opened URL to. */
    public static Path xdgOpenLog()
    {
        return repo().resolve("stubs/bin/xdg-open.log");
    }

    /** Runs lpadmin with the arguments; true when it exits 0. */
    public static boolean lpadmin(String... args)
    {
        String[] argv = new String[args.length + 1];
        argv[0] = PathFinder.find("lpadmin");
        System.arraycopy(args, 0, argv, 1, args.length);
        return new ProcessRunner().run(argv) == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED;
    }
}
