/*
 * Loads every profile XML file under the given paths, or under a default directory, and turns the
 * outcome into a process exit code. All problems are gathered in one shared static errorCode. It
 * is 0 for clean, -1 for warnings and -2 for errors, and a -2 is never lowered to -1. Both the
 * logger handler and the per-profile flags feed it. main installs the handler, runs the directory
 * walk, and prints the logged messages only when something was found.
 */
package MITI.sdk.profiles.generators;

import MITI.MIRException;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.server.services.common.LogEvent;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeSet;

public class ValidateProfile {
	private File[] profileDirs;
	
	/**
	 * Static, so it is shared by the handler, the loader and main.
	 */
	private static int errorCode = 0;
	
	public static final String GEN_PROFILES_DIR =  "../../../../MIMB/sdk/Profiles/profiles/";
	ValidateProfile(String[] prs) throws IOException {
		// Prints each path's canonical form; getCanonicalPath can throw IOException, which the
		// constructor passes on.
		profileDirs = new File[prs.length];
		for (int i=0; i< prs.length; i++) {
			profileDirs[i] = new File(prs[i]);
			System.out.println("Processing: " + profileDirs[i].getCanonicalPath());
		}

	}
	
	
	public static class MyEventHandler extends  LogEventHandler {
		ArrayList<LogEvent> msgs = new ArrayList<LogEvent>();
        /**
         * Records the event and updates the error code from its level.
         */
        public void log( LogEvent event ) {
        	// Lower level values are more severe here: anything at or below ERROR counts as an
        	// error, and anything between ERROR and WARNING counts as a warning.
        	if (event.getLevel() <= MessageLiteral.ERROR)
        		errorCode = -2;
        	else if (event.getLevel() <= MessageLiteral.WARNING)
        		if (errorCode != -2)
        			errorCode = -1;
        	msgs.add(event);
        }
        
        public void logStackTrace( String message ) {
            System.out.println( message );
        }
        
        void printAll() {
        	for (LogEvent e: msgs) {
        		// Warnings and errors go to stderr, and all other messages go to stdout.
        		if (e.getLevel() <= MessageLiteral.WARNING)
        			System.err.println(e.toString());
        		else 
        			System.out.println(e.toString());
        	}
        }
    };
	
	/**
	 * Validates the given profile files or directories, or GEN_PROFILES_DIR
	 * when none are given. Warnings only fail the run for the default directory.
	 */
	public static void main(String[] args) throws MIRException, IOException {
		MIRLogger logger = MIRLogger.getLogger();
		// Removing the existing handlers leaves this handler as the only one, so every log event
		// is held back until printAll.
		logger.removeAllHandlers();
		MyEventHandler h = new MyEventHandler();
		logger.addHandler(h);

		String[] profilePath;
		boolean warningsAreErrors = true;
		if (args.length > 0) {
			profilePath = args;
			warningsAreErrors = false;
		} else {
			profilePath = new String[] {GEN_PROFILES_DIR};
		}
		ValidateProfile pv = new ValidateProfile(profilePath);
		pv.run();
		// When errorCode stays 0, System.exit is never called and main simply returns.
		if (errorCode != 0) {
			h.printAll();

			if (errorCode == -1 && !warningsAreErrors)
				errorCode = 0;
			System.exit(errorCode);
		}
	}
	
	// Directory names skipped during validation.
	static TreeSet<String> mdProfilesToIgnore = new TreeSet<String>();
	private void run() {
		// A missing path stops the walk at once, so any paths after it are not checked.
		for (File f: profileDirs) { 
			if (!f.exists()) {
				System.err.println("Profile does not exist:" + f);
				errorCode = -2;
				return;
			}
			processDirectory(f);
		}
	}
	
	private void processDirectory(File f) {
		if (f.isDirectory() ){
			// Directories named include, or any name in mdProfilesToIgnore, are skipped together
			// with their whole subtree.
			if( f.getName().equals("include") || mdProfilesToIgnore.contains(f.getName())) {
				return;
			}
			for (File c: f.listFiles()) {
				if (c.isDirectory())
					processDirectory(c);
				if (c.getName().endsWith(".xml"))
					loadProfile(c);
				
			}
		} else {
			// A path given directly as a file is loaded whatever its extension.
			loadProfile(f);
		}
	}
	
	private void loadProfile(File profName) {
		try { 
			MIRProfile profile = MIRProfiler.loadProfile( profName );
			if (profile.isErrorsInProfile) {
				errorCode = -2;
			}
			else if (profile.isWarningsInProfile) {
				if (errorCode != -2) // Only Set if No errors.
					errorCode = -1;
			}
		} catch (MIRException e) {
			// A profile that fails to load counts as an error, the same as one with errors in it.
			errorCode = -2;
		}
	}

}
