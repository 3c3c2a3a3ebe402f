/*
 * Turns a long into spoken words. The number is split into 3-digit groups, each group is spelled
 * by hundredsToWords, and a scale word is added after each group that is not zero. Unit, tens,
 * zero and hundred words come from App.resources. The billion, million and thousand scale words
 * are fixed literals.
 */
package app.ui.overlay;

import com.evronia.appbooster.R;
import com.evronia.utils.App;

import java.text.DecimalFormat;

public class NumberToWords {
	/**
	 * Both tables are filled when the class loads, so App.resources must already be set. Index 0 is
	 * empty, so a zero digit adds no word.
	 */
	public static final String[] tensNames = {"", App.resources.getString(R.string.ten) + " ", App.resources.getString(R.string.twenty) + " ", App.resources.getString(R.string.thirty) + " ", App.resources.getString(R.string.forty) + " ", App.resources.getString(
	R.string.fifty) + " ", App.resources.getString(R.string.sixty) + " ", App.resources.getString(R.string.seventy) + " ", App.resources.getString(R.string.eighty) + " ", App.resources.getString(
	R.string.ninety) + " "};

	public static final String[] unitNames = {
	"", 
	App.resources.getString(R.string.one),
	App.resources.getString(R.string.two),
	App.resources.getString(R.string.three),
	App.resources.getString(R.string.four),
	App.resources.getString(R.string.fine),
	App.resources.getString(R.string.six),
	App.resources.getString(R.string.seven),
	App.resources.getString(R.string.eight),
	App.resources.getString(R.string.nine),
	App.resources.getString(R.string.ten), 
	App.resources.getString(R.string.eleven), 
	App.resources.getString(R.string.twelve), 
	App.resources.getString(R.string.thirteen), 
	App.resources.getString(R.string.fourteen), 
	App.resources.getString(R.string.fifteen), 
	App.resources.getString(R.string.sixteen), 
	App.resources.getString(R.string.seventeen), 
	App.resources.getString(R.string.eighteen), 
	App.resources.getString(R.string.nineteen)};

	public static String toWords(long number) {
		// Zero is handled here because every group would otherwise give an empty string.
		if (number == 0) { return App.resources.getString(R.string.zero);}

		String snumber = Long.toString(number);

		// pad with "0"
		String mask = "000000000000";
		DecimalFormat df = new DecimalFormat(mask);
		// Left-pads to 12 digits, so the substrings below always exist for values under 10^12. For
		// example, 1234567 becomes "000001234567", giving billions 0, millions 1, thousands 234
		// and hundreds 567.
		snumber = df.format(number);

		// XXXnnnnnnnnn
		int billions = Integer.parseInt(snumber.substring(0, 3));
		int millions = Integer.parseInt(snumber.substring(3, 6));
		int thousands = Integer.parseInt(snumber.substring(6, 9));
		int hundreds = Integer.parseInt(snumber.substring(9, 12));

		String tradTrillions;
		switch (billions) {
			case 0:
				tradTrillions = "";
				break;
			case 1:
				tradTrillions = hundredsToWords(billions) + " tỷ ";
				break;
			default:
				tradTrillions = hundredsToWords(billions) + " tỷ ";
		}
		String result = tradTrillions;

		String tradGigas;
		switch (millions) {
			case 0:
				tradGigas = "";
				break;
			case 1:
				tradGigas = hundredsToWords(millions) + " triệu ";
				break;
			default:
				tradGigas = hundredsToWords(millions) + " triệu ";
		}
		result = result + tradGigas;

		String tradHundredThousands;
		switch (thousands) {
			case 0:
				tradHundredThousands = "";
				break;
			case 1:
				// A thousands group of exactly 1 uses a fixed phrase instead of the
				// hundredsToWords output.
				tradHundredThousands = "một nghìn" + " ";
				break;
			default:
				tradHundredThousands = hundredsToWords(thousands) + " nghìn ";
		}
		result = result + tradHundredThousands;

		result = result + hundredsToWords(hundreds);
		// Removes the leading spaces left when the higher groups are empty. It also collapses runs
		// of two or more spaces between words into one.
		return result.replaceAll("^\\s+", "").replaceAll("\\b\\s{2,}\\b", " ");
	}

	/**
	 * Spells a value from 0 to 999. Below 20, the last two digits index unitNames directly.
	 * Otherwise, units and tens are looked up separately. For 345: 45 is at least 20, so
	 * unitNames[5] is taken, then tensNames[4] is put in front, then 3 is left for the hundreds
	 * part.
	 */
	public static String hundredsToWords(int number) {
		String text;

		if ((number % 100) < 20) {
			text = unitNames[number % 100];
			number /= 100;
		} else {
			text = unitNames[number % 10];
			number /= 10;
			text = tensNames[number % 10] + text;
			number /= 10;
		}
		// When no hundreds digit remains, the result is just the tens and units text. For 7, that
		// is unitNames[7].
		if (number == 0) { return text; }
		return unitNames[number] + " " + App.resources.getString(R.string.hundred) + text;
	}
}
