/*
 * Models the filter-option response. Its value holds nine lists (course type, grade, season,
 * section, subject, teacher, year, campus and day time), each made of small beans that pair an id
 * or code with a display name, and most of them carry a selected flag. Campus data has two levels:
 * each CampusBean is an area with its own list of CampusListBean campuses. Every getter returns
 * the stored list or value directly, so a caller that toggles selected on an item changes this
 * response in place.
 */
package com.garsalix.bean.selectclass;

import com.garsalix.common.base.BaseData;

import java.util.List;

public class FilterCondition extends BaseData {

	/**
	 * Null until assigned, so code that reads value.getX() must handle that case.
	 */
	public ValueBean value;

	public static class ValueBean {
		/**
		 * Each list starts null and stays so until its setter runs, so callers must check it
		 * before iterating.
		 */
		private List<CourseTypeBean> courseType;

		private List<GradeBean> grade;

		private List<SeasonBean> season;

		private List<SectionBean> section;

		private List<SubjectBean> subject;

		private List<TeacherBean> teacher;

		private List<YearBean> year;

		private List<CampusBean> campus;

		private List<DayTimeBean> dayTime;

		/**
		 * Like every getter in ValueBean, this returns the stored list itself and not a copy, so
		 * adding, removing or reordering through it changes this bean.
		 */
		public List<CampusBean> getCampus() {
			return campus;
		}

		public List<CourseTypeBean> getCourseType() {
			return courseType;
		}

		public List<DayTimeBean> getDayTime() {
			return dayTime;
		}

		public List<GradeBean> getGrade() {
			return grade;
		}

		public List<SeasonBean> getSeason() {
			return season;
		}

		public List<SectionBean> getSection() {
			return section;
		}

		public List<SubjectBean> getSubject() {
			return subject;
		}

		public List<TeacherBean> getTeacher() {
			return teacher;
		}

		public List<YearBean> getYear() {
			return year;
		}

		/**
		 * Like every setter here, this stores the given list reference as is, so a later change to
		 * the caller's list shows up here too.
		 */
		public void setCampus(List<CampusBean> campus) {
			this.campus = campus;
		}

		public void setCourseType(List<CourseTypeBean> courseType) {
			this.courseType = courseType;
		}

		public void setDayTime(List<DayTimeBean> dayTime) {
			this.dayTime = dayTime;
		}

		public void setGrade(List<GradeBean> grade) {
			this.grade = grade;
		}

		public void setSeason(List<SeasonBean> season) {
			this.season = season;
		}

		public void setSection(List<SectionBean> section) {
			this.section = section;
		}

		public void setSubject(List<SubjectBean> subject) {
			this.subject = subject;
		}

		public void setTeacher(List<TeacherBean> teacher) {
			this.teacher = teacher;
		}

		public void setYear(List<YearBean> year) {
			this.year = year;
		}

		/**
		 * A course type option: a long code, a display name and a selected flag that starts false.
		 */
		public static class CourseTypeBean {
			/**
			 * Held as a long, while ClassListBean stores courseTypeCode as an int, so comparing
			 * the two widens the int.
			 */
			private long courseTypeCode;

			private String courseTypeName;

			private boolean selected;

			public long getCourseTypeCode() {
				return courseTypeCode;
			}

			public String getCourseTypeName() {
				return courseTypeName;
			}

			public boolean isSelected() {
				return selected;
			}

			public void setCourseTypeCode(long courseTypeCode) {
				this.courseTypeCode = courseTypeCode;
			}

			public void setCourseTypeName(String courseTypeName) {
				this.courseTypeName = courseTypeName;
			}

			public void setSelected(boolean selected) {
				this.selected = selected;
			}
		}

		/**
		 * A grade option keyed by a long gradeKeyId, with a display name and a selected flag.
		 */
		public static class GradeBean {
			private long gradeKeyId;

			private String gradeKeyName;

			private boolean selected;

			public long getGradeKeyId() {
				return gradeKeyId;
			}

			public String getGradeKeyName() {
				return gradeKeyName;
			}

			public boolean isSelected() {
				return selected;
			}

			public void setGradeKeyId(long gradeKeyId) {
				this.gradeKeyId = gradeKeyId;
			}

			public void setGradeKeyName(String gradeKeyName) {
				this.gradeKeyName = gradeKeyName;
			}

			public void setSelected(boolean selected) {
				this.selected = selected;
			}
		}

		/**
		 * A season option with a long seasonId, a display name and a selected flag.
		 */
		public static class SeasonBean {
			private long seasonId;

			private String seasonKeyName;

			private boolean selected;

			public long getSeasonId() {
				return seasonId;
			}

			public String getSeasonKeyName() {
				return seasonKeyName;
			}

			public boolean isSelected() {
				return selected;
			}

			public void setSeasonId(long seasonId) {
				this.seasonId = seasonId;
			}

			public void setSeasonKeyName(String seasonKeyName) {
				this.seasonKeyName = seasonKeyName;
			}

			public void setSelected(boolean selected) {
				this.selected = selected;
			}
		}

		/**
		 * A section option built like GradeBean: a long key id, a key name and a selected flag.
		 */
		public static class SectionBean {
			private long sectionKeyId;

			private String sectionKeyName;

			private boolean selected;

			public long getSectionKeyId() {
				return sectionKeyId;
			}

			public String getSectionKeyName() {
				return sectionKeyName;
			}

			public boolean isSelected() {
				return selected;
			}

			public void setSectionKeyId(long sectionKeyId) {
				this.sectionKeyId = sectionKeyId;
			}

			public void setSectionKeyName(String sectionKeyName) {
				this.sectionKeyName = sectionKeyName;
			}

			public void setSelected(boolean selected) {
				this.selected = selected;
			}
		}

		/**
		 * A subject option with a long key id, a key name and a selected flag.
		 */
		public static class SubjectBean {
			private long subjectKeyId;

			private String subjectKeyName;

			private boolean selected;

			public long getSubjectKeyId() {
				return subjectKeyId;
			}

			public String getSubjectKeyName() {
				return subjectKeyName;
			}

			public boolean isSelected() {
				return selected;
			}

			public void setSelected(boolean selected) {
				this.selected = selected;
			}

			public void setSubjectKeyId(long subjectKeyId) {
				this.subjectKeyId = subjectKeyId;
			}

			public void setSubjectKeyName(String subjectKeyName) {
				this.subjectKeyName = subjectKeyName;
			}
		}

		/**
		 * A teacher option that keeps nameInitials beside id and name; nameInitials is a separate
		 * string, and nothing here derives it from name.
		 */
		public static class TeacherBean {
			private long id;

			private String name;

			private String nameInitials;

			private boolean selected;

			public long getId() {
				return id;
			}

			public String getName() {
				return name;
			}

			public String getNameInitials() {
				return nameInitials;
			}

			public boolean isSelected() {
				return selected;
			}

			public void setId(long id) {
				this.id = id;
			}

			public void setName(String name) {
				this.name = name;
			}

			public void setNameInitials(String nameInitials) {
				this.nameInitials = nameInitials;
			}

			public void setSelected(boolean selected) {
				this.selected = selected;
			}
		}

		/**
		 * A year option with only a long id and a key name. Unlike most option beans here it has
		 * no selected flag; CampusBean also lacks one and keeps its flags on its campuses instead.
		 */
		public static class YearBean {
			private long yearId;

			private String yearKeyName;

			public long getYearId() {
				return yearId;
			}

			public String getYearKeyName() {
				return yearKeyName;
			}

			public void setYearId(long yearId) {
				this.yearId = yearId;
			}

			public void setYearKeyName(String yearKeyName) {
				this.yearKeyName = yearKeyName;
			}
		}

		/**
		 * An area grouping: the area id and name, the city it belongs to, and the campuses under
		 * it. Selection is stored on each CampusListBean, not on the area.
		 */
		public static class CampusBean {

			private long areaId;

			private String areaName;

			/**
			 * Null until setCampusList runs, so iterating it needs a null check.
			 */
			private List<CampusListBean> campusList;

			private long cityId;

			private String cityName;

			public long getAreaId() {
				return areaId;
			}

			public String getAreaName() {
				return areaName;
			}

			public List<CampusListBean> getCampusList() {
				return campusList;
			}

			public long getCityId() {
				return cityId;
			}

			public String getCityName() {
				return cityName;
			}

			public void setAreaId(long areaId) {
				this.areaId = areaId;
			}

			public void setAreaName(String areaName) {
				this.areaName = areaName;
			}

			public void setCampusList(List<CampusListBean> campusList) {
				this.campusList = campusList;
			}

			public void setCityId(long cityId) {
				this.cityId = cityId;
			}

			public void setCityName(String cityName) {
				this.cityName = cityName;
			}

			/**
			 * A single campus. It repeats the area and city ids and names of its enclosing
			 * CampusBean, but nothing here keeps the two copies in step.
			 */
			public static class CampusListBean {
				private long areaId;

				private String areaName;

				private long campusId;

				private String campusName;

				private long cityId;

				private String cityName;

				/**
				 * The per-campus selection flag, false by default.
				 */
				private boolean selected;

				public long getAreaId() {
					return areaId;
				}

				public String getAreaName() {
					return areaName;
				}

				public long getCampusId() {
					return campusId;
				}

				public String getCampusName() {
					return campusName;
				}

				public long getCityId() {
					return cityId;
				}

				public String getCityName() {
					return cityName;
				}

				public boolean isSelected() {
					return selected;
				}

				public void setAreaId(long areaId) {
					this.areaId = areaId;
				}

				public void setAreaName(String areaName) {
					this.areaName = areaName;
				}

				public void setCampusId(long campusId) {
					this.campusId = campusId;
				}

				public void setCampusName(String campusName) {
					this.campusName = campusName;
				}

				public void setCityId(long cityId) {
					this.cityId = cityId;
				}

				public void setCityName(String cityName) {
					this.cityName = cityName;
				}

				public void setSelected(boolean selected) {
					this.selected = selected;
				}
			}
		}

		/**
		 * A day-time option: the dayTime text, a long id and a selected flag. The text is kept as
		 * given and is not parsed into a time.
		 */
		public static class DayTimeBean {
			private String dayTime;

			private long id;

			private boolean selected;

			public String getDayTime() {
				return dayTime;
			}

			public long getId() {
				return id;
			}

			public boolean isSelected() {
				return selected;
			}

			public void setDayTime(String dayTime) {
				this.dayTime = dayTime;
			}

			public void setId(long id) {
				this.id = id;
			}

			public void setSelected(boolean selected) {
				this.selected = selected;
			}
		}
	}
}
