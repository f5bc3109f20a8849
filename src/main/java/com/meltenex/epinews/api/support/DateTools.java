/*
 * Keeps one shared Europe/Madrid Calendar as the app's current date, lets callers overwrite its
 * day and test it against a date range, and parses subscription timestamps.
 */
package com.meltenex.epinews.api.support;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTools {

	private static DateTools instance;
	
	/**
	 * Fixed at creation time, not a live clock; getCurrentDate hands this same object to every
	 * caller.
	 */
	private Calendar currentDate;
	
	private DateTools() {
		currentDate = Calendar.getInstance(TimeZone.getTimeZone("Europe/Madrid"));
	}
	
	public static DateTools getInstance() {
		if (instance == null) {
			instance = new DateTools();
		}
		return instance;
	}
	
	public Calendar getCurrentDate() {
		return currentDate;
	}
	
	// Only the date part is applied; the GMT offset arguments are ignored.
	public void setCurrentDate(int day, int month, int year, int gmtOffsetHour, int gmtOffsetMin, int gmtOffsetSec) {
		// The month argument is 1-based, so 3 becomes Calendar index 2 (March); the time of day is
		// kept.
		currentDate.set(year, month - 1, day);
	}
	
	public Calendar parseSubscriptionDate(String date) throws IllegalArgumentException {
		Calendar parsedDate = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			Date d = df.parse(date);
			parsedDate.setTime(d);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Invalid date format");
		}
		return parsedDate;
	}
	
	public boolean isDateInRange(Calendar startDate, Calendar endDate) {
		// Both bounds are inclusive; compareTo compares instants, so differing time zones do not
		// matter.
		return startDate.compareTo(currentDate) <= 0 && endDate.compareTo(currentDate) >= 0;
	}
}
