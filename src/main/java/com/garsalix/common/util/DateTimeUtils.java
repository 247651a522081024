package com.garsalix.common.util;

import android.annotation.SuppressLint;
import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {

	private DateTimeUtils() {
		// This class is a static holder and cannot be instantiated, even by reflection.
		throw new AssertionError();
	}

	private static final long ONE_MINUTES_INTERVAL = 60 * 1000;
	private static final long ONE_HOUR_INTERVAL = 60 * 60 * 1000;
	private static final long ONE_DAY_INTERVAL = 24 * 60 * 60 * 1000;

	private static final SimpleDateFormat MONTH_DATE_FORMAT = new SimpleDateFormat("MM月dd日", Locale.US); // 07月29日
	private static final SimpleDateFormat YEAR_DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日", Locale.US); // 2011年07月29日
	/**
	 * SimpleDateFormat keeps mutable state, so each thread gets its own instance. The Z pattern
	 * writes and reads numeric offsets such as +0800.
	 */
	private static final ThreadLocal<DateFormat> ISO8601Format = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
		}
	};

	public static String formatDate(Context context, Date date) {
		if (date == null) {
			return "";
		}
		final Date now = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		// The same Calendar is reused. The fields of date must be read before it is reset to now.
		calendar.setTime(now);
		int currentYear = calendar.get(Calendar.YEAR);
		int currentMonth = calendar.get(Calendar.MONTH);
		int currentDay = calendar.get(Calendar.DATE);
		// 年份不相等,格式为: 2015年02月06日 17:21
		if (year != currentYear) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
			return simpleDateFormat.format(date);
		} else {
			if (month != currentMonth) {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
				return simpleDateFormat.format(date);
			} else {
				if (day != currentDay) {
					// Only the same month is compared here, so "yesterday" is day-of-month minus
					// one. Other earlier days in this month get the MM月dd日 form.
					if (day + 1 == currentDay) {
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat(" HH:mm");
						return "昨天" + simpleDateFormat.format(date);
					} else {
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
						return simpleDateFormat.format(date);
					}
				} else {
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
					return simpleDateFormat.format(date);
				}
			}
		}
	}

	public static String formatHourMinuteSecond(long seconds) {
		// Hours appear only when positive and are never padded. For example, 3,725 gives 1:02:05,
		// and 65 gives 01:05.
		final long hour = seconds / 3600;
		final long minute = seconds % 3600 / 60;
		final long second = seconds % 60;

		StringBuffer time = new StringBuffer("");
		if (hour > 0) {
			time.append(hour);
			time.append(":");
		}
		if (minute > 0) {
			if (minute >= 10) {
				time.append(minute);
				time.append(":");
			} else {
				time.append("0");
				time.append(minute);
				time.append(":");
			}
		} else {
			time.append("00:");
		}

		if (second > 0) {
			if (second >= 10) {
				time.append(second);
			} else {
				time.append("0");
				time.append(second);
			}
		} else {
			time.append("00");
		}
		return time.toString();
	}

	/**
	 * 将秒数格式化为 m'ss" 的形式
	 *
	 * @param seconds
	 * @return
	 */
	public static String formatMinuteSeconds(int seconds) {
		// The hours are dropped by the modulo. For example, 3,725 seconds gives 2'05".
		final long minute = seconds % 3600 / 60;
		final long second = seconds % 60;

		StringBuffer minuteSeconds = new StringBuffer("");
		if (minute > 0) {
			minuteSeconds.append(minute);
			minuteSeconds.append("'");
		}

		if (second > 0) {
			if (second >= 10) {
				minuteSeconds.append(second);
				minuteSeconds.append("\"");
			} else {
				// Seconds are zero-padded only after a minute part. For example, 5 gives 5", while
				// 65 gives 1'05".
				if (minute > 0) {
					minuteSeconds.append("0");
				}
				minuteSeconds.append(second);
				minuteSeconds.append("\"");
			}
		} else {
			// A zero input returns an empty string.
			if (minute > 0) {
				minuteSeconds.append("00\"");
			}
		}
		return minuteSeconds.toString();
	}

	/**
	 * 获取动态列表的时间格式 判断是否是当天,昨天或者本星期
	 *
	 * @param times
	 * @return 0:当天 1:七天内 2:更早
	 */
	public static int formatPHPTime(Long times) {
		// 现在的时间毫秒
		long currentTimeMillis = System.currentTimeMillis();
		// 当前持续时间毫秒数
		long currentTime = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 3600
			+ Calendar.getInstance().get(Calendar.MINUTE) * 60 + Calendar.getInstance().get(Calendar.SECOND)) * 1000;
		// currentTime is the time elapsed since today's local midnight. An age smaller than that
		// means the timestamp is today. At 10:00, anything from the last 36,000,000 ms counts.
		if (currentTimeMillis - times < currentTime) {
			return 0;
		} else if (currentTimeMillis - times < (currentTime + 86400 * 6 * 1000)) {

			return 1;
		} else {

			return 2;
		}

	}

	/**
	 * 根据指定时间戳格式化成 刚刚 N分钟前 etc
	 *
	 * @param pushTime 毫秒时间戳
	 * @return
	 */
	public static String formatPostTime(long pushTime) {
		String result = null;
		long currentTime = System.currentTimeMillis();

		long distanceTime = currentTime - pushTime; // 获取时间差

		if (distanceTime < ONE_MINUTES_INTERVAL) { // 1分钟内显示刚刚
			result = "刚刚";

		} else if (distanceTime < ONE_HOUR_INTERVAL * 1) { // 1小时内
			result = distanceTime / 1000 / 60 + "分钟前";
			if (distanceTime / 1000 / 60 == 0) {
				result = 1 + "分钟前";
			}
		} else if (distanceTime < ONE_DAY_INTERVAL && pushTime < getTimesNight() && pushTime > getTimesNight() - ONE_DAY_INTERVAL) { // 1天内
			SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm"); // 08:30
			result = dateFormat.format(pushTime);
		} else if (pushTime > getTimesNight() - ONE_DAY_INTERVAL * 2 && pushTime < getTimesNight() - ONE_DAY_INTERVAL) { // 1天外2天内
			SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
			result = "昨天" + " " + dateFormat.format(pushTime);
		} else {
			if (isThisYear(pushTime)) {
				SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
				result = dateFormat.format(pushTime);
			} else {
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
				result = dateFormat.format(pushTime);
			}
		}
		return result;
	}

	/**
	 * 将秒数格式化为 N" 的形式,负数返回空串
	 *
	 * @param seconds
	 * @return
	 */
	public static String formatSeconds(int seconds) {
		// Zero is allowed and gives 0".
		if (seconds < 0) {
			return "";
		}
		StringBuffer minuteSeconds = new StringBuffer("");
		minuteSeconds.append(seconds);
		minuteSeconds.append("\"");
		return minuteSeconds.toString();
	}

	/**
	 * 将时分格式化为 12 小时制 AM/PM 形式
	 *
	 * @param hour
	 * @param minute
	 * @return
	 */
	public static String formatTime(int hour, int minute) {
		String result = "";
		String STR_minute = "" + minute;
		// Hours 0 to 11 are kept as they are, so 0 shows as 0:xx AM. Hour 12 is PM unchanged, and
		// 13 to 23 have 12 subtracted.
		if (hour < 12) {
			String STR_hour = "" + hour;

			result = STR_hour + ":" + (minute < 10 ? "0" + STR_minute : STR_minute) + " AM";
		} else if (hour == 12) {
			String STR_hour = "" + hour;

			result = STR_hour + ":" + (minute < 10 ? "0" + STR_minute : STR_minute) + " PM";
		} else {
			String STR_hour = "" + (hour - 12);

			result = STR_hour + ":" + (minute < 10 ? "0" + STR_minute : STR_minute) + " PM";
		}
		return result;
	}

	/**
	 * 将时间戳转化成 2014-09-05 的格式
	 *
	 * @param mimeimsTimestamp
	 * @return
	 */
	public static String formatTimeStampToDate(long mimeimsTimestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(mimeimsTimestamp);
		return sdf.format(date);
	}

	/**
	 * 格式化课程详情倒计时时间：00:00:00:0
	 *
	 * @param mimesTimestamp the millis seconds time
	 * @return the time string
	 */
	public static String getCountTimeClassDetailStr(long mimesTimestamp) {
		long time = mimesTimestamp / 1000;//秒
		long minute = time / 60;//分钟
		long hour = minute / 60;//小时
		long min = minute % 60;
		long second = time % 60;
		// Only tenths of a second are shown. For example, 3,723,450 ms gives 01:02:03:4.
		long millisecond = mimesTimestamp % 1000 / 100;
		return String.format(Locale.getDefault(), "%02d:%02d:%02d:%d", hour, min, second, millisecond);
	}

	/**
	 * 能够转换成时分秒的毫秒数返回时分秒的时间格式
	 *
	 * @param mimesTimestamp the mimes timestamp
	 * @return the string
	 */
	public static String getCountTimeStr(long mimesTimestamp) {
		// Each larger unit is subtracted out in turn. For example, 90,061,000 ms gives 1 day, 1
		// hour, 1 minute and 1 second, shown as 1天1小时.
		long day = mimesTimestamp / ONE_DAY_INTERVAL;
		long hour = mimesTimestamp / ONE_HOUR_INTERVAL - day * 24;
		long min = mimesTimestamp / ONE_MINUTES_INTERVAL - day * 24 * 60 - hour * 60;
		long second = mimesTimestamp / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
		if (day > 0) {
			return day + "天" + hour + "小时";
		} else {
			String hourStr = hour + "";
			String minStr = min + "";
			String secondStr = second + "";
			return (hour < 10 ? "0" + hourStr : hourStr) + ':' + (min < 10 ? "0" + minStr : minStr) + ':' + (second < 10 ? "0" + secondStr : secondStr);
		}
	}

	/**
	 * 获取当前时间戳秒为单位
	 *
	 * @return the current time
	 */
	public static String getCurrentTime() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/**
	 * 根据时间戳获取时间字符串
	 *
	 * @param times the times
	 * @return the current time str
	 */
	public static String getCurrentTimeStr(long times) {
		Date date = new Date(times);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		return dateFormat.format(date);
	}

	/**
	 * 根据时间戳获取时间字符串:HH:mm
	 *
	 * @param times the times
	 * @return the current time str hour minute
	 */
	public static String getCurrentTimeStrHourMinute(long times) {
		Date date = new Date(times);
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
		return dateFormat.format(date);
	}

	/**
	 * 获取倒计时格式的时间:超过一天为 N天N小时,否则为 HH:mm:ss
	 *
	 * @param mimesTimestamp 倒计时
	 * @return 天 小时
	 */
	public static String getDayHHMMSS(long mimesTimestamp) {
		try {
			long ONE_DAY_INTERVAL = 24 * 60 * 60 * 1000;
			long ONE_HOUR_INTERVAL = 60 * 60 * 1000;
			long ONE_MINUTES_INTERVAL = 60 * 1000;
			// 获取天数
			long day = mimesTimestamp / ONE_DAY_INTERVAL;
			// 获取小时
			long hour = mimesTimestamp / ONE_HOUR_INTERVAL - day * 24;
			// 获取分钟
			long min = mimesTimestamp / ONE_MINUTES_INTERVAL - day * 24 * 60 - hour * 60;
			// 获取秒
			long second = mimesTimestamp / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
			StringBuffer time = new StringBuffer("");
			// With one day or more, only days and hours are shown, and hours are not padded.
			if (day > 0) {
				time.append(day).append("天");
				if (hour < 10) {
					time.append(hour).append("小时");
				} else {
					time.append(hour).append("小时");
				}
			} else {
				if (hour < 10) {
					time.append("0" + hour).append(":");
				} else {
					time.append(hour).append(":");
				}
				if (min < 10) {
					time.append("0" + min).append(":");
				} else {
					time.append(min).append(":");
				}
				if (second < 10) {
					time.append("0" + second);
				} else {
					time.append(second);
				}

			}
			return time.toString();
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * returned time format：hh:mm:ss
	 *
	 * @param mimesTimestamp
	 * @return
	 */
	public static String getHHMMSS(long mimesTimestamp) {
		try {
			long ONE_DAY_INTERVAL = 24 * 60 * 60 * 1000;
			long ONE_HOUR_INTERVAL = 60 * 60 * 1000;
			long ONE_MINUTES_INTERVAL = 60 * 1000;
			// 获取天数
			long day = mimesTimestamp / ONE_DAY_INTERVAL;
			// 获取小时
			long hour = mimesTimestamp / ONE_HOUR_INTERVAL - day * 24;
			// 获取分钟
			long min = mimesTimestamp / ONE_MINUTES_INTERVAL - day * 24 * 60 - hour * 60;
			// 获取秒
			long second = mimesTimestamp / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
			StringBuffer time = new StringBuffer("");
			// Days are folded back into hours, so the output never rolls over. For example,
			// 90,061,000 ms gives 25:01:01.
			if (day > 0) {
				hour += day * 24;
			}
			if (hour < 10) {
				time.append("0" + hour).append(":");
			} else {
				time.append(hour).append(":");
			}
			if (min < 10) {
				time.append("0" + min).append(":");
			} else {
				time.append(min).append(":");
			}
			if (second < 10) {
				time.append("0" + second);
			} else {
				time.append(second);
			}
			return time.toString();
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * 正确返回时间格式：hh:mm:ss
	 *
	 * @param seconds 秒
	 * @return 返回hh:mm:ss格式的String类型时间
	 */
	public static String getHHMMSSTimeStr(long seconds) {
		long hour = seconds / 3600;
		long min = seconds % 3600 / 60;
		long second = seconds % 60;
		// Below one hour, the hour field is omitted. The fields are separated by " : " with
		// spaces.
		if (hour > 0) {
			return String.format("%02d", hour) + " : " + String.format("%02d", min) + " : " + String.format("%02d", second);
		} else {
			return String.format("%02d", min) + " : " + String.format("%02d", second);
		}
	}

	/**
	 * 获取时间戳的 HH:mm格式
	 *
	 * @param times mill seconds
	 * @return the time str
	 */
	public static String getHHMMStr(long times) {
		Date date = new Date(times);
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		return dateFormat.format(date);
	}

	/**
	 * getNotificationMessageTitleTimeStr
	 * 2001/01/01 11:00
	 *
	 * @param pushTime
	 * @return
	 */
	public static String getNotificationMessageTitleTimeStr(long pushTime) {
		String result = null;
		// The "today" test uses the same window as formatPostTime. Anything outside it, including
		// future days, shows the full date and time.
		if (pushTime < getTimesNight() && pushTime > getTimesNight() - ONE_DAY_INTERVAL) { // 1天内
			SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm"); // 08:30
			result = dateFormat.format(pushTime);
		} else {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd  HH:mm");
			result = dateFormat.format(pushTime);
		}
		return result;
	}

	/**
	 * getRtmTimeOutString
	 *
	 * @param times
	 * @return
	 */
	public static String getRtmTimeOutString(long times) {
		// The input is in milliseconds and is truncated to whole seconds.
		return "倒计时:　" + times / 1000 + "s";
	}

	/**
	 * 获取剩余时间,如剩余3天15:00:00的格式
	 *
	 * @param mimesTimestamp 倒计时
	 * @return 剩余多少天 小时分钟
	 */
	public static String getSurplusTimeStr(long mimesTimestamp) {
		try {
			long ONE_DAY_INTERVAL = 24 * 60 * 60 * 1000;
			long ONE_HOUR_INTERVAL = 60 * 60 * 1000;
			long ONE_MINUTES_INTERVAL = 60 * 1000;

			// 获取天数
			long day = mimesTimestamp / ONE_DAY_INTERVAL;
			// 获取小时
			long hour = mimesTimestamp / ONE_HOUR_INTERVAL - day * 24;
			// 获取分钟
			long min = mimesTimestamp / ONE_MINUTES_INTERVAL - day * 24 * 60 - hour * 60;
			// 获取秒
			long second = mimesTimestamp / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;

			StringBuffer surplusTime = new StringBuffer("");
			surplusTime.append("剩 ");

			// Both branches show the time as zero-padded HH:mm:ss. The day part is prefixed only
			// when at least one full day remains.
			if (day > 0) {
				surplusTime.append(day).append(" 天  ");
				if (hour < 10) {
					surplusTime.append("0" + hour).append(":");
				} else {
					surplusTime.append(hour).append(":");
				}
				if (min < 10) {
					surplusTime.append("0" + min).append(":");
				} else {
					surplusTime.append(min).append(":");
				}
				if (second < 10) {
					surplusTime.append("0" + second);
				} else {
					surplusTime.append(second);
				}
				return surplusTime.toString();
			} else {

				if (hour < 10) {
					surplusTime.append("0" + hour).append(":");
				} else {
					surplusTime.append(hour).append(":");
				}
				if (min < 10) {
					surplusTime.append("0" + min).append(":");
				} else {
					surplusTime.append(min).append(":");
				}
				if (second < 10) {
					surplusTime.append("0" + second);
				} else {
					surplusTime.append(second);
				}
				return surplusTime.toString();
			}
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * 毫秒时间戳转换为秒时间戳字符串
	 *
	 * @param mimesTimestamp
	 * @return
	 */
	public static String getTenTime(long mimesTimestamp) {
		String result = String.valueOf(mimesTimestamp / 1000);
		return result;
	}

	/**
	 * 根据时间戳获取时间字符串
	 *
	 * @param times the times
	 * @return the time str
	 */
	public static String getTimeStr(long times) {
		Date date = new Date(times);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
		return dateFormat.format(date);
	}

	/**
	 * @param mimesTimestamp
	 * @return MM月dd日 HH:mm
	 */
	public static String getTimeStrMDHM(long mimesTimestamp) {
		Date date = new Date(mimesTimestamp);
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
		return dateFormat.format(date);
	}

	/**
	 * @param mimesTimestamp
	 * @return M月d日 HH:mm:ss
	 */
	public static String getTimeStrMDHMS(long mimesTimestamp) {
		Date date = new Date(mimesTimestamp);
		SimpleDateFormat dateFormat = new SimpleDateFormat("M月d日 HH:mm:ss", Locale.getDefault());
		return dateFormat.format(date);
	}


	/**
	 * 获取日期年月
	 *
	 * @param mimesTimestamp
	 * @return 2014年11月
	 */
	public static String getTimeStrYM(long mimesTimestamp) {
		Date date = new Date(mimesTimestamp);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
		return dateFormat.format(date);
	}

	/**
	 * getTimeStrYMD
	 * 获取日期年月日
	 *
	 * @param mimesTimestamp
	 * @return 2014-09-09
	 */
	public static String getTimeStrYMD(long mimesTimestamp) {
		Date date = new Date(mimesTimestamp);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		return dateFormat.format(date);
	}

	/**
	 * 获取时间戳所在日期:年月日的2014.12.31
	 *
	 * @param millTimestamp millis time 毫秒
	 * @return the time str yer mon dat
	 */
	public static String getTimeStrYerMonDat(long millTimestamp) {
		Date date = new Date(millTimestamp);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
		return dateFormat.format(date);
	}

	/**
	 * get the times in the day of  morning 00:00
	 *
	 * @return
	 */
	private static long getTimesMorning() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.MILLISECOND, 0);
		// This returns seconds, while getTimesNight returns milliseconds. Callers must not mix the
		// two without converting.
		return (cal.getTimeInMillis() / 1000);
	}

	/**
	 * get the times in the day of night 24:00
	 *
	 * @return the times night
	 */
	public static long getTimesNight() {
		Calendar cal = Calendar.getInstance();
		// Setting HOUR_OF_DAY to 24 on the lenient default calendar rolls over to 00:00 of the
		// next day. The result is the end of today in local time, in milliseconds.
		cal.set(Calendar.HOUR_OF_DAY, 24);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return (cal.getTimeInMillis());
	}

	/**
	 * 根据指定时间戳获取对应的星期
	 *
	 * @param times 指定时间戳
	 * @return the week
	 */
	public static String getWeek(long times) {
		Date date = new Date(times);
		String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// DAY_OF_WEEK starts at Sunday = 1, so subtracting 1 gives an index into weekDays with
		// Sunday first.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0) {
			w = 0;
		}
		return weekDays[w];
	}

	/**
	 * @param timestamp
	 * @return yyyy-MM-dd  上午/下午HH:mm
	 */
	public static String getYYMMDDAPMTimeStr(long timestamp) {
		Date date = new Date(timestamp);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
		final String time = timeFormat.format(date);
		//格式化时间
		final Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timestamp);
		// AM_PM is 0 for AM. The time stays in 24-hour HH, so only the prefix changes between 上午
		// and 下午.
		if (calendar.get(Calendar.AM_PM) == 0) {
			return dateFormat.format(date) + "  上午" + time;
		} else {
			return dateFormat.format(date) + "  下午" + time;
		}
	}

	/**
	 * Get the time from the timestamp.
	 *
	 * @param timestamps  unit is mills
	 * @return yyyy.MM.dd
	 */
	public static String getYYMMDDStr(Long timestamps) {
		Date date = new Date(timestamps);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
		return dateFormat.format(date);
	}

	/**
	 * Get the time from the timestamp
	 *
	 * @param timestamps unit is mills
	 * @return yyyy-MM-dd
	 */
	public static String getYYMMDDTimeStr(Long timestamps) {
		Date date = new Date(timestamps);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return dateFormat.format(date);
	}

	/**
	 * 判断当前日期是否是今年的
	 *
	 * @param times
	 * @return the boolean
	 */
	private static boolean isThisYear(long times) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
		// Both values are formatted with the same default-zone formatter. The year is compared as
		// text.
		String yearStr = dateFormat.format(times); // 2014
		String currentYearStr = dateFormat.format(System.currentTimeMillis()); // 当前年
		if (yearStr.equals(currentYearStr)) {
			return true;
		}
		return false;
	}

	/**
	 * 返回今明日期判断
	 *
	 * @param watchTime the watch time
	 * @return string string
	 * @throws ParseException the parse exception
	 */
	public static String isTodayOrTomorrow(long watchTime) throws ParseException {
		Calendar pre = Calendar.getInstance();
		Date currentDate = new Date(System.currentTimeMillis());
		pre.setTime(currentDate);

		Calendar cal = Calendar.getInstance();
		Date watchDate = new Date(watchTime);
		cal.setTime(watchDate);

		// Days are compared only within the same year. For example, Dec 31 to Jan 1 returns "--".
		if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
			// A diffDay of 0 means today and 1 means tomorrow. Any past day or later day returns
			// "--".
			int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);
			if (diffDay == 0) {
				return "今";
			} else if (diffDay == 1) {
				return "明";
			}

		}
		return "--";
	}

	/**
	 * Change an ISO formatted date into a Java date
	 *
	 * @param iso8601string the date in iso8601 format
	 * @return the java date object, or `null` if there was a format error
	 */
	public static Date iso8601ToJavaDate(String iso8601string) {
		try {
			// Input that does not match yyyy-MM-dd'T'HH:mm:ssZ gives null instead of throwing.
			return ISO8601Format.get().parse(iso8601string);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * ISO8601 字符串转换为秒时间戳,解析失败返回 0
	 *
	 * @param iso8601string
	 * @return
	 */
	public static long iso8601ToTimestamp(String iso8601string) {
		Date date = iso8601ToJavaDate(iso8601string);
		if (date == null) {
			// A parse failure is reported as 0 seconds, so it cannot be told apart from the epoch.
			return 0;
		}
		return date.getTime() / 1000;
	}

	/**
	 * 将时间对象转成 ISO8601 时间字符串
	 *
	 * @param date
	 * @return
	 */
	public static String javaDateToIso8601(Date date) {
		if (date == null) {
			return "";
		}
		return ISO8601Format.get().format(date);
	}

	/**
	 * 将时间对象转成 距离现在的时差
	 *
	 * @param context
	 * @param date
	 * @return
	 */
	public static String javaDateToTimeSpan(Context context, Date date) {
		if (date == null) {
			return "";
		}
		long time = date.getTime();
		long now = System.currentTimeMillis();
		long span = (now - time) / 1000;

		// check if the time span is within reasonable bounds
		if (span >= 0) {
			if (span == 0) {
				return "现在";
			}

			// check if the time span is within seconds
			if (span < 60) {
				return Long.toString(span) + "秒前";
			}

			// check if the time span is within minutes
			if ((span = span / 60) < 60) {
				return Long.toString(span) + "分钟前";
			}

			// check if the time span is within hours
			if ((span = span / 60) < 24) {
				return Long.toString(span) + "小时前";
			}

			// check if the time span is within days
			if ((span = span / 24) < 7) {
				return Long.toString(span) + "天前";
			}
		}

		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int year = calendar.get(Calendar.YEAR);

		// convert the date to a string
		calendar.setTime(new Date());
		// Relative labels stop at 7 days. Older dates show MM月dd日 in the current year and include
		// the year otherwise.
		if (year == calendar.get(Calendar.YEAR)) {
			return MONTH_DATE_FORMAT.format(date);
		} else {
			return YEAR_DATE_FORMAT.format(date);
		}
	}


	/**
	 * Convert a date in the current device's timezone to UTC time.
	 *
	 * @param date date
	 * @return the date in UTC time.
	 */
	public static Date localDateToUTC(Date date) {
		if (date == null) {
			return null;
		}
		TimeZone tz = TimeZone.getDefault(); // get local standard timezone
		int offset = tz.getRawOffset(); // get offset, in milliseconds, between local timezone and GMT

		// The DST offset is added only when the given date itself falls in daylight time, not
		// based on the current time.
		if (tz.inDaylightTime(date)) { // Inside Daylight Savings Time?
			offset += tz.getDSTSavings(); // Add Daylight Savings Time interval
		}

		long local = date.getTime(); // get date in local timezone
		// This shifts the epoch value by the local offset. The resulting Date is meant to be shown
		// as UTC wall time in the local zone.
		return new Date(local - offset); // subtract offset from date and return
	}


	/**
	 * 按指定格式格式化毫秒时间戳
	 *
	 * @param dateFormat
	 * @param millis
	 * @return
	 */
	public static String millis2String(String dateFormat, long millis) {
		SimpleDateFormat format;
		format = new SimpleDateFormat(dateFormat, Locale.getDefault());
		return format.format(new Date(millis));
	}

	/**
	 * 两个时间相差的毫秒数(绝对值),任一为 null 返回 0
	 *
	 * @param newDate
	 * @param oldDate
	 * @return
	 */
	public static long millisecondsBetween(Date newDate, Date oldDate) {
		// If either argument is null, the result is 0. Order does not matter because the absolute
		// value is taken.
		if (newDate != null && oldDate != null) {
			long nms = newDate.getTime();
			long oms = oldDate.getTime();
			return Math.abs(nms - oms);
		}
		return 0;
	}

	/**
	 * 两个时间相差的分钟数
	 *
	 * @param newDate
	 * @param oldDate
	 * @return
	 */
	public static int minutesBetween(Date newDate, Date oldDate) {
		long ms = millisecondsBetween(newDate, oldDate);
		if (ms == 0) {
			return 0;
		}

		// Any remainder is truncated. For example, 119,999 ms gives 1 minute.
		return (int) (ms / 60000);
	}

	/**
	 * 当前时间转换为 UTC
	 *
	 * @return
	 */
	public static Date nowUTC() {
		return localDateToUTC(new Date());
	}

	/**
	 * 秒转化成时间
	 *
	 * @param second
	 * @return
	 */
	public static String secToTime(int second) {
		String strTime;
		if (second <= 0) {
			strTime = "0秒";
		} else {
			// Any partial minute is rounded up. For example, 61 seconds shows as 2分钟, and 59
			// seconds as 1分钟.
			int minute = (int) Math.ceil(second / 60f);
			if (minute < 60) {
				int s = second % 60;
				strTime = unitFormat(minute) + "分钟";
			} else {
				int hour = minute / 60;
				// Values of 100 hours or more are capped at a fixed maximum string.
				if (hour > 99) {
					return "99小时59分钟";
				}
				// After the hour split, minute is at most 59 here.
				minute = minute % 60;
				strTime = unitFormat(hour) + "小时" + unitFormat(minute) + "分钟";
			}
		}
		return strTime;
	}

	/**
	 * Seconds between int.
	 *
	 * @param newDate the new date
	 * @param oldDate the old date
	 * @return the int
	 */
	public static int secondsBetween(Date newDate, Date oldDate) {
		long ms = millisecondsBetween(newDate, oldDate);
		if (ms == 0) {
			return 0;
		}

		return (int) (ms / 1000);
	}

	/**
	 * 秒时间戳转换为 Date
	 *
	 * @param seconds
	 * @return
	 */
	public static Date timestampToDate(long seconds) {
		// The input is in seconds. The 1000L multiplier keeps the arithmetic in long.
		Date date = new Date(seconds * 1000L);
		return date;
	}


	/**
	 * 秒时间戳转换为 ISO8601 字符串
	 *
	 * @param seconds
	 * @return
	 */
	public static String timestampToIso8601Str(long seconds) {
		return javaDateToIso8601(timestampToDate(seconds));
	}

	/**
	 * 秒时间戳转换为距离现在的时差
	 *
	 * @param context
	 * @param seconds
	 * @return
	 */
	public static String timestampToTimeSpan(Context context, long seconds) {
		return javaDateToTimeSpan(context, timestampToDate(seconds));
	}

	/**
	 * 数字转字符串
	 *
	 * @param time
	 * @return
	 */
	public static String unitFormat(int time) {
		String retStr;
		// Both branches produce the plain decimal string without padding.
		if (time >= 0 && time < 10) {
			retStr = "" + time;
		} else {
			retStr = "" + time;
		}
		return retStr;
	}



	/**
	 * @param mimesTimestamp
	 * @return M月d日 HH:mm
	 */
	public static String getTimeStrMDHMS(String mimesTimestamp) {
		// This uses the deprecated Date(String) parser, not a numeric timestamp.
		Date date = new Date(mimesTimestamp);
		SimpleDateFormat dateFormat = new SimpleDateFormat("M月d日 HH:mm", Locale.getDefault());
		return dateFormat.format(date);
	}

	/**
	 * 通过时间秒毫秒数判断两个时间的间隔,转换成时分秒的格式
	 *
	 * @param date 毫秒数
	 * @return 格式为00:00
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatTime(long date) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(date);
		SimpleDateFormat dateFormat = null;
		// Durations of an hour or more use the HH:mm:ss pattern. Values from 1 to 999 ms are shown
		// as 00:01 instead of 00:00.
		if (((date / (1000 * 60))) >= 60) {
			dateFormat = new SimpleDateFormat("HH:mm:ss");
		} else if (date > 0 && date < 1000) {
			return "00:01";
		} else {
			dateFormat = new SimpleDateFormat("mm:ss");

		}
		// The duration is formatted in UTC, so the default time zone does not affect the fields.
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		return dateFormat.format(cal.getTime());
	}
}
