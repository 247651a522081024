/*
 * Logged-in student's grade name, id and name, with the id held as a String.
 */
package com.garsalix.bean.my;

public class LoginStudentBean {

    public String gradeName;
    public String studentId;
    public String studentName;


}
