/*
 * Keeps a text log of punishments in log.txt inside the plugin's data folder. logToFile appends
 * one timestamped line per punishment. purge moves the current log into an oldlogs subfolder under
 * a timestamped name and starts an empty one. getSize reports the log's length in bytes. All three
 * build the same path, and getTime supplies the timestamp for both log lines and archived names.
 */
package me.velvivel.punish.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.velvivel.punish.Punish;

public class LogFile
{
    private Punish pl;
    
    public LogFile(Punish pl) {
        this.pl = pl;
    }
    
    public void logToFile(final String punisher, final String target, final String type, final String reason) {
        try {
            final File dataFolder = this.pl.getDataFolder();
            if (!dataFolder.exists()) {
                dataFolder.mkdir();
            }
            final File saveTo = new File(this.pl.getDataFolder(), "log.txt");
            if (!saveTo.exists()) {
                saveTo.createNewFile();
            }
            // Passing true opens the file in append mode, so earlier entries are kept. Each line
            // reads "[dd-MM-yyyy HH:mm:ss] <punisher> punished <target> - Type: <type> - Reason:
            // <reason>".
            final FileWriter fw = new FileWriter(saveTo, true);
            final PrintWriter pw = new PrintWriter(fw);
            pw.println("[" + this.getTime() + "] " + punisher + " punished " + target + " - Type: " + type + " - Reason: " + reason);
            pw.flush();
            pw.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public String getTime() {
        final Date now = new Date();
        // Day comes first and the clock is 24-hour. The same string becomes part of the archived
        // file names that purge creates.
        final SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        return format.format(now);
    }
    
    public boolean purge() {
        try {
            final File dataFolder = this.pl.getDataFolder();
            final File oldLogs = new File(this.pl.getDataFolder(), "oldlogs");
            if (!dataFolder.exists()) {
                dataFolder.mkdir();
            }
            if (!oldLogs.exists()) {
                oldLogs.mkdir();
            }
            final File saveTo = new File(this.pl.getDataFolder(), "log.txt");
            if (saveTo.exists()) {
                // A failed rename returns false and leaves log.txt in place. Two purges within the
                // same second would produce the same target name.
                if (!saveTo.renameTo(new File(oldLogs, "log - " + this.getTime() + ".txt"))) {
                    return false;
                }
                // Recreates an empty log so the next logToFile has a file to append to. If log.txt
                // did not exist, nothing is archived and purge still returns true.
                saveTo.createNewFile();
            }
            return true;
        }
        catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
    
    public double getSize() {
        final File file = new File(this.pl.getDataFolder(), "log.txt");
        if (file.exists()) {
            // The length is a whole number of bytes, so Math.round returns it unchanged before it
            // is widened back to double. A missing file prints a console message and yields 0.0.
            final double bytes = file.length();
            return Math.round(bytes);
        }
        System.out.println("File does not exist!");
        return 0.0;
    }
}
