/*
 * Runs a command through sh -c and returns its exit code wrapped in a CommandResult; the output
 * and errors are read and thrown away.
 */
package app.common.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Runs a shell command and reports its exit code.
 */
public class ShellUtils {

    /** Exit code, -1 when the shell could not run. */
    public static class CommandResult {
        public int result;

        public CommandResult(int result) {
            this.result = result;
        }
    }

    /** Runs command in the app's own shell (isRooted is not used: no caller asks for root). */
    public static CommandResult execCmd(String command, boolean isRooted) {
        try {
            // stderr is merged into stdout so that one read loop drains both streams.
            Process process = new ProcessBuilder("sh", "-c", command).redirectErrorStream(true).start();
            // its output is read through, so the command never waits on a full pipe
            try (InputStream output = process.getInputStream()) {
                byte[] buffer = new byte[1024];
                while (output.read(buffer) != -1) {
                }
            }
            // Waits for the process only after its output has ended; an interrupt while waiting
            // also yields -1.
            return new CommandResult(process.waitFor());
        } catch (IOException | InterruptedException e) {
            return new CommandResult(-1);
        }
    }
}
