/*
 * Each create first loads the profiles of the directory into MIRProfiler, then builds a memory
 * profiler either over a file or directory, or over a model already in memory with its MIX cache.
 */
package MITI.sdk.profiles;

import MITI.MIRException;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.sdk.profiles.impl.memory.ProfilerImpl;

import java.io.File;

/**
 * Creates profilers over saved or loaded models, with the profiles of a directory. Each model is
 * profiled with the profile its metadata origin names.
 */
public class ProfilerFactory
{
	/**
	 * @param repositoryFile a model file, or the directory of a multi-model
	 */
	public static Profiler create(File profilesDir, File repositoryFile) throws MIRException
	{
		MIRProfiler.loadProfiles(profilesDir);
		return new ProfilerImpl(repositoryFile, null);
	}

	public static Profiler create(File profilesDir, MIRModel model, MIRMixCache cache) throws MIRException
	{
		MIRProfiler.loadProfiles(profilesDir);
		return new ProfilerImpl(model, cache, null);
	}
}
