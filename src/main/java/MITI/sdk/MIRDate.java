/*
 * Holds a date attribute as epoch milliseconds plus a flag for having no date. Dates convert to
 * and from Calendar, sort with the no-date value first, and print in the local time zone.
 */
package MITI.sdk;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A date attribute value: a point in time in milliseconds, or no date at all (NONE, or a date built
 * from a null Date).
 */
public class MIRDate implements Comparable<MIRDate> {

	/** No date: the default value of date attributes. */
	public static final MIRDate NONE = new MIRDate((Date) null);

	private long time;
	/**
	 * When true, time is ignored by compareTo, equals and hashCode, so all no-date values are
	 * equal to each other.
	 */
	private boolean isNull;

	/** The current date. */
	public MIRDate() {
		this(System.currentTimeMillis());
	}

	public MIRDate(long time) {
		this.time = time;
		this.isNull = false;
	}

	/** A null date gives a date that isNull. */
	public MIRDate(Date date) {
		if (date == null) {
			this.isNull = true;
		} else {
			this.time = date.getTime();
		}
	}

	public MIRDate(Calendar calendar) {
		set(calendar);
	}

	public static MIRDate getCurrentDate() {
		return new MIRDate();
	}

	public void set(Calendar calendar) {
		isNull = (calendar == null);
		time = isNull ? 0 : calendar.getTimeInMillis();
	}

	public boolean isNull() {
		return isNull;
	}

	/** The date, or null when there is none. */
	public Calendar get() {
		if (isNull) return null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		return calendar;
	}

	/** No date sorts before every date. */
	public int compareTo(MIRDate other) {
		// Worked case: if this has no date and other has one, the result is 0 - 1 = -1; if neither
		// has a date, it is 0. other must not be null.
		if (isNull || other.isNull) return (isNull ? 0 : 1) - (other.isNull ? 0 : 1);
		return Long.compare(time, other.time);
	}

	public boolean equals(Object other) {
		return other instanceof MIRDate && compareTo((MIRDate) other) == 0;
	}

	public int hashCode() {
		return isNull ? 0 : Long.hashCode(time);
	}

	/** The local date and time as yyyy-MM-dd HH:mm:ss; "" when there is no date. */
	public String toString() {
		// A new SimpleDateFormat is built on each call and uses the default time zone.
		return isNull ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
	}
}
