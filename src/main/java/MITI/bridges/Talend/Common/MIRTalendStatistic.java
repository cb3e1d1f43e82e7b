/*
 * Keeps one lazily created statistics object for the Talend bridge and hands it out through
 * getInstance.
 */
package MITI.bridges.Talend.Common;

import MITI.statistics.Statistics;

/**
 * The statistics of one Talend bridge run, shared by every part of the bridge through getInstance.
 */
public class MIRTalendStatistic extends Statistics
{
	private static MIRTalendStatistic instance = null;

	private MIRTalendStatistic()
	{
		super("Talend", "Talend", "Talend project");
	}

	public static MIRTalendStatistic getInstance()
	{
		// Created on the first call; every later call returns that same object.
		if (instance == null)
			instance = new MIRTalendStatistic();
		return instance;
	}
}
