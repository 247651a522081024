/*
 * Stateless helpers that format counts, money, names and IDs for display, check user input against
 * regular expressions and convert strings to other forms. No state is shared between calls. The
 * only links between methods are that isAllIllegal strips whitespace through replaceBlank and the
 * nickname check rejects all-space input through isAllEmpty.
 */
package com.garsalix.common.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * 字符串全角转换为半角
     *
     * @param input
     * @return
     */
    public static String convert2DBC(String input) {
        // Ideographic space 12288 becomes an ASCII space, and full-width forms 65281 to 65374
        // shift down by 65248 to their ASCII twins, e.g. 'Ａ' (65313) becomes 'A' (65). A null
        // input throws on toCharArray.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }

            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * Formats a fen amount as yuan: whole amounts print without decimals (200 gives "2") and
     * others get two fraction digits (1205 gives "12.05"). Division truncates toward zero, so for
     * -5 yuan is 0 and the sign would be lost. The explicit "-" restores it to give "-0.05", while
     * -150 gives "-1.50" from yuan itself.
     */
    public static String convertFen2YuanString(long fen) {
        long yuan = fen / 100; // 元
        long fract = Math.abs(fen) % 100; // 分

        String yuanString;
        if (fract == 0) {
            yuanString = String.format("%d", yuan); // 此处yuan必须为long型
        } else {
            yuanString = String.format("%s%d.%02d", (fen < 0 && yuan == 0) ? "-" : "", yuan, fract);
        }
        return yuanString;
    }

    /**
     * Removes every backslash first, so escaped quotes become bare quotes the later replacements
     * can see. It then drops the quotes around embedded object literals, turning a quoted "{...}"
     * into a plain nested object.
     */
    public static String convertStandardJSONString(String data_json) {
        data_json = data_json.replace("\\", "");
        data_json = data_json.replace("\"{", "{");
        data_json = data_json.replace("}\",", "},");
        data_json = data_json.replace("}\"", "}");
        return data_json;
    }

    /**
     * 根据数量返回数量单位（如：1.1亿，11313万，1.3万）
     *
     * @param count 数量
     * @return
     */
    public static String getCountText(int count) {
        // Counts above 99,990,000 all collapse to one fixed label. Above 1,000,000 the
        // ten-thousands round up whenever a remainder exists, so 1,234,567 gives 124万.
        if (count > 99990000) {
            return "1.1亿";
        } else if (count > 1000000) {
            // 大于1百万，以万为单位
            return (count / 10000 + (count % 10000 == 0 ? 0 : 1)) + "万";
        } else if (count >= 999000) {// 大于99.9万,小于100万
            // Exactly 1,000,000 fails the strict test above and lands here, as do counts from
            // 999,000 up.
            return "100万";
        } else if (count > 10000) {
            // 大于1万，如1.2万
            // 余数为0，直接返回
            if (count % 10000 == 0) {
                return (count / 10000) + ".0" + "万";
            }

            // 不为0，保留一位小数，如果是9则进一位
            int value = count % 10000 / 1000;
            // The single decimal is the thousands digit of the remainder, and a 9 carries into the
            // whole part, so 19,500 gives 2.0万.
            if (value == 9) {
                return (count / 10000 + 1) + ".0" + "万";
            }
            // 小数位向上进一，为0时取1
            value = value != 0 ? value + 1 : 1;
            // Otherwise the digit is raised by one and a zero digit becomes 1, so 12,345 and
            // 12,000 both give 1.3万 and 10,050 gives 1.1万.
            return (count / 10000) + "." + value + "万";
        } else if (count == 9999 || count == 10000) {
            // 10,000 is not above 10,000, so it shares this label with 9,999.
            return "1.0" + "万";
        } else if (count >= 0) {
            // Counts from 0 to 9,998 print as plain numbers, and negatives print 0.
            return String.valueOf(count);
        } else {
            return "0";
        }

    }

    public static String getCurrentStudentIdCard(String idCard) {
        //学生的身份证号码
        String studentId = null;
        // Returns null for empty input or any length other than 18.
        if (TextUtils.isEmpty(idCard) || idCard.length() != 18) {
            return studentId;
        }

        //隐藏中间12位
        String re = "(\\d{3})\\w{12}(\\w{3})";
        // Masks the middle twelve characters when the first three are digits and the rest are word
        // characters, e.g. "110101200001011234" becomes "110************234". If the pattern finds
        // no match, the number comes back unchanged.
        studentId = idCard.replaceAll(re, "$1************$2");
        return studentId;
    }

    /**
     * 获取折扣
     *
     * @param discount
     * @return
     */
    public static String getDiscountNum(int discount) {
        // Splits a discount given in tenths into whole and tenths digits: 85 gives "8.5" and 80
        // gives "8".
        int result = discount % 10;
        if (result != 0) {
            result = (discount - result) / 10;

            return result + "." + (discount % 10);
        } else {
            result = discount / 10;
            return result + "";
        }

    }

    public static String getJid(String fullJid) {
        // Returns everything before the first "/", e.g. "user@host/res" gives "user@host". Input
        // without a slash is returned as is.
        int atIndex = fullJid.indexOf("/");
        if (atIndex != -1) {
            String node = fullJid.substring(0, atIndex);
            return node;
        }
        return fullJid;
    }

    public static String getRandomString(int length) {
        // Each character is drawn uniformly from 26 lower-case letters and 10 digits. A length of
        // zero or less yields an empty string.
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(36);
            sb.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt(number));
        }
        return sb.toString();
    }

    /**
     * 根据传进来的省份名字返回解析后的名字
     *
     * @param provinceName
     * @return
     */
    public static String getSimpleProvinceName(String provinceName) {
        // Null or empty input is returned unchanged.
        String tempName = provinceName;
        if (TextUtils.isEmpty(provinceName)) {
            return tempName;
        }
        // One trailing 市 or 省 is removed, e.g. "广东省" gives "广东".
        if (provinceName.endsWith("市")) {
            tempName = provinceName.substring(0, provinceName.length() - 1);
        } else if (provinceName.endsWith("省")) {
            tempName = provinceName.substring(0, provinceName.length() - 1);
        } else if (provinceName.endsWith("自治区")) {
            // For names ending in 自治区, only the five listed prefixes are shortened, e.g. "广西壮族自治区"
            // gives "广西". Any other such name is returned whole.
            if (provinceName.startsWith("内蒙古")) {
                tempName = "内蒙古";
            } else if (provinceName.startsWith("西藏")) {
                tempName = "西藏";
            } else if (provinceName.startsWith("广西")) {
                tempName = "广西";
            } else if (provinceName.startsWith("宁夏")) {
                tempName = "宁夏";
            } else if (provinceName.startsWith("新疆")) {
                tempName = "新疆";
            }
        }
        return tempName;
    }

    /**
     * 是否全空
     *
     * @param
     * @return
     */
    public final static boolean isAllEmpty(String s) {
        // Returns true for an empty string and for strings made only of ' ' characters; a tab or
        // full-width space counts as content. The TextUtils check always passes because each
        // one-character string is non-empty.
        String temp = "";
        for (int i = 0; i < s.length(); i++) {
            temp = String.valueOf(s.charAt(i));
            if (!TextUtils.isEmpty(temp)) {
                if (!temp.equals(" ")) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 是否全部非法
     *
     * @param
     * @return
     */
    public final static boolean isAllIllegal(String s) {
        // True when nothing is left after whitespace is stripped, including for null, since
        // replaceBlank maps null to "".
        String temp = replaceBlank(s);
        if (TextUtils.isEmpty(temp)) {
            return true;
        }
        return false;
    }

    /**
     * 是否包含表情字符
     *
     * @param source
     * @return
     */
    public final static boolean
    isContainsEmoji(String source) {
        Pattern pattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(source);
        boolean result = matcher.find();
        return result;
    }

    public static boolean isEmpty(Object obj) {
        // Treats null, "", and any object whose string form reads "null" in any case (such as
        // "NULL") as empty.
        if (obj == null || "".equals(obj)
                || "null".equals((obj + "").toLowerCase())) {
            return true;
        }
        return false;
    }

    public final static boolean isFeedbackContactCorrect(String contact) {

        // A null or empty contact passes.
        if (contact == null || contact.length() == 0)
            return true;

        // The whole string must be either 5 to 11 digits or word characters, an @, one or more
        // dot-terminated labels and a final label of 2 or 3 lower-case letters.
        Pattern regex = Pattern.compile("([0-9]{5,11})|(\\w+@([\\w-]+\\.)+[a-z]{2,3})");
        Matcher matcher = regex.matcher(contact);
        return matcher.matches();

    }

    public static final boolean isMobileNum(String mobile) {
        // The whole string must be 11 digits: a 1, then 3 to 9, then nine more digits, e.g.
        // "13812345678".
        Pattern p = Pattern.compile("1[3-9][0-9]{9}");
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    public final static boolean
    isNikenameCorrect(String nickname) {
        // Uses a maximum of 8 characters.
        return isNikenameCorrect(nickname, 8);
    }

    public final static boolean isNikenameCorrect(String paramString, int paramInt) {
        if (paramString == null || TextUtils.isEmpty(paramString))
            return false;
        if (paramString.length() > paramInt)
            return false;
        if (isAllEmpty(paramString))
            return false;
        // Together with the length check, this accepts 2 to paramInt characters, each a letter,
        // digit, whitespace or character from 一 to 龥. Each repetition takes at least one
        // character, so "ab" passes and "a" fails.
        return Pattern.compile("([a-zA-Z0-9一-龥\\s]+){2," + paramInt + "}").matcher(paramString)
                .matches();
    }

    public final static boolean isPasswordCorrect(String password) {
        return true;
    }

    public static final boolean isTelePhone(String mobile) {
        // Matches a landline number: 0, two or three more digits, a hyphen, then 7 or 8 digits,
        // e.g. "010-12345678".
        Pattern p = Pattern.compile("0\\d{2,3}-\\d{7,8}");
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    /**
     * 长度是否大于等于两位
     *
     * @param value 数值
     * @return {@code true}: YES<br/>{@code false}: NO
     */
    public static boolean isBothDigits(int value) {
        // Negative values return false as well.
        return value >= 10;
    }

    /**
     * 将乐学id转换为二进制的矩阵，以0和1进行显示
     *
     * @param id 乐学id的字符串
     * @return 二进制的矩阵，若传入参数为null或者空字符串，则返回null
     */
    public static String[][] lorrorexId2BinaryArray(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        // Rows are bit positions and each hex character fills one column, with its lowest bit in
        // row 0 and its highest in row 3. So 'a' (1010) puts "0","1","0","1" into rows 0 to 3.
        String[][] array = new String[4][id.length()];
        for (int i = 0; i < id.length(); i++) {
            char temp = id.charAt(i);
            // Characters above 'f' leave their column null. A non-hex character at or below 'f',
            // such as 'G', makes parseInt throw NumberFormatException.
            if (temp > 'f') {
                continue;
            }
            String binary = Integer.toBinaryString(Integer.parseInt(String.valueOf(temp), 16));
            // Pads to four bits, e.g. 3 gives "11", which becomes "0011".
            int complementNum = 4 - binary.length();
            for (int k = 0; k < complementNum; k++) {
                binary = "0" + binary;
            }
            for (int j = 0; j < binary.length(); j++) {
                array[4 - j - 1][i] = binary.substring(j, j + 1);
            }
        }
        return array;
    }

    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // \s* matches runs of any whitespace, so every space, tab and line break is removed.
            // The later alternatives are already covered by it.
            Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
            Matcher matcher = pattern.matcher(str);
            dest = matcher.replaceAll("");
        }
        return dest;
    }

    public static String showName(String getName) {
        if (getName == null || getName.length() <= 0) {
            return "";
        }
        StringBuffer buf = new StringBuffer();
        // Characters from 913 to 65509 cost 2 units and are taken while the running total is at
        // most 8; others cost 1 and are taken while it is at most 9. Output therefore stops at 10
        // units, e.g. six two-unit characters keep five.
        int countsNum = 0;
        char c[] = getName.toCharArray();
        // The loop does not stop at the limit. A wide character that no longer fits is skipped,
        // but a later narrow one can still be appended: nine ASCII letters, a wide character and
        // "j" keep the nine letters and "j".
        for (int i = 0; i < c.length; i++) {
            if (((int) c[i]) >= 913 && ((int) c[i]) <= 65509) {
                if (countsNum <= 8) {
                    buf.append(c[i]);
                    countsNum += 2;
                }
            } else {
                if (countsNum <= 9) {
                    buf.append(c[i]);
                    countsNum += 1;
                }
            }
        }
        return buf.toString();
    }

    public static String showNameLengthFive(String getName) {
        if (getName == null || getName.length() <= 0) {
            return "";
        }
        StringBuffer buf = new StringBuffer();
        // Same scheme with limits of 6 and 7, so at most 8 units, e.g. four wide characters or
        // eight narrow ones.
        int countsNum = 0;
        char c[] = getName.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (((int) c[i]) >= 913 && ((int) c[i]) <= 65509) {
                if (countsNum <= 6) {
                    buf.append(c[i]);
                    countsNum += 2;
                }
            } else {
                if (countsNum <= 7) {
                    buf.append(c[i]);
                    countsNum += 1;
                }
            }
        }
        // The ellipsis depends on the input's char count, not on whether anything was cut. Five
        // wide characters therefore lose one without "..." being added.
        if (getName.length() > 8) {
            buf.append("...");
        }
        return buf.toString();
    }

    public static String valueofProvince(String value) {
        // Null or empty input is returned as is.
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            // Form-URL-encodes as UTF-8, so spaces become "+", e.g. "a b" gives "a+b". If the
            // charset is rejected, the original value is returned.
            value = URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return value;
    }

}
