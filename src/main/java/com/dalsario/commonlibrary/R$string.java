/*
 * Integer IDs for string resources. Code passes these constants to Android resource lookups
 * instead of the text itself. The values are consecutive and have to match the packaged resource
 * table for lookups to find the right strings.
 */
package com.dalsario.commonlibrary;

public final class R$string {
	public static final int app_name = 2131165184;
	public static final int bei_jing = 2131165185;
	public static final int shang_hai = 2131165186;
	public static final int tian_jin = 2131165187;
	public static final int guangzhou = 2131165188;
	public static final int shen_zhen = 2131165189;
	public static final int wu_han = 2131165190;
	public static final int xi_an = 2131165191;
	public static final int hang_zhou = 2131165192;
	public static final int cheng_du = 2131165193;
	public static final int chong_qing = 2131165194;
	public static final int ha_er_bin = 2131165195;
	public static final int shi_jia_zhuang = 2131165196;
}
