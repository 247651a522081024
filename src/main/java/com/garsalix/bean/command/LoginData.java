/*
 * Declares no fields or methods, so it carries no data by itself.
 */
package com.garsalix.bean.command;

public class LoginData {
}
