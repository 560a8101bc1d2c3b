/*
 * Holds one bookmark row: the bookmarked event's id and its type.
 */
package com.melverio.prophetictimeline;

public class Bookmarkdata
{
	public int event_id;
	public int type;	
}
