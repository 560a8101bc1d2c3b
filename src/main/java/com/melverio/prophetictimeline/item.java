/*
 * A plain holder whose public fields DataBaseHelper fills. Which fields are set depends on the
 * query; the rest keep Java's defaults of null for Strings and 0 for id.
 */
package com.melverio.prophetictimeline;

/**
 * One row read by DataBaseHelper: an Event row, a search hit (with id) or a JourneyEvent row.
 */
public class item
{
	public int id;
	public String Title;
	public String Day;
	public String Major;
	public String Text1;
	public String Text2;
	public String Text3;
	public String Text4;
	public String Audio;
	public String Text1Subtitle;
	public String Text2Subtitle;
	public String Text3Subtitle;
	public String Text4Subtitle;
	public String SubTitle;
	public String Description;
	public String Text;
}
