/*
 * Drives a subclass callback over a text file: run opens the file as UTF-8, feeds each line in
 * order to processLine, and turns any read failure into a MIRException, while subclasses gather
 * their results in their own fields.
 */
package MITI.bridges.Informatica.PowerCenterRepository.Import;

import MITI.MIRException;
import MITI.util.log.MIRLogger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a text file line by line and hands each line to processLine.
 */
public abstract class FileLineProcessor
{
    protected abstract void processLine(String strLine);

    void run(Util.FileHelper file, MIRLogger log) throws MIRException
    {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file.getFile()), StandardCharsets.UTF_8)))
        {
            // readLine drops the line terminator and returns null at end of file, which ends the
            // loop; the reader is closed even when processLine throws.
            for (String line = reader.readLine(); line != null; line = reader.readLine())
                processLine(line);
        }
        catch (IOException e)
        {
            throw new MIRException(e.getMessage());
        }
    }
}
