/*
 * Keeps registration and daily-check state in small private text files and checks activation
 * codes. status.txt, date.txt, counter.txt and registerHindi.txt each hold one short value;
 * writers overwrite them, and readers treat a missing or unreadable file as a default.
 * getReplyFromURL sends a challenge number with device details to a server and parses the answer
 * through parseResponse. checkChallengeNo and checkReplyNo screen the two numbers. verify checks a
 * reply against the challenge and the IMEI and, on success, writes "1" to registerHindi.txt so
 * that isSucessfullyRegistered then returns true.
 */
package com.belvovio.marathi;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;

public class Validation {

	/**
	 * After this writes "1", isStatusExist returns false; a failed write is swallowed.
	 */
	static void writestatus(Context context) throws IOException {
		try {
			OutputStreamWriter out = new OutputStreamWriter(context
					.openFileOutput("status.txt", Context.MODE_PRIVATE));
			out.write("1");
			out.close();
		} catch (java.io.IOException e) {

		}
	}

	/**
	 * Returns false only when status.txt holds "1". Any other content rewrites date.txt with
	 * today's date and returns true. A missing file returns true without touching date.txt.
	 */
	static boolean isStatusExist(Context context) {
		boolean validation = true;
		InputStream instream = null;
		try {

			instream = context.openFileInput("status.txt");

			InputStreamReader inputreader = new InputStreamReader(instream);
			BufferedReader buffreader = new BufferedReader(inputreader);
			String line;
			StringBuffer sb = new StringBuffer();
			while ((line = buffreader.readLine()) != null) {

				sb.append(line);
			}

			if (sb.toString().trim().equals("1")) {
				instream.close();
				validation = false;
			} else {
				instream.close();
				writeDate(context, 1); // write today's date

				validation = true;
			}
		} catch (Exception e) {

		}
		return validation;

	}

	static boolean isSucessfullyRegistered(Context context) {
		boolean validation = false;
		InputStream instream = null;
		try {

			instream = context.openFileInput("registerHindi.txt");

			InputStreamReader inputreader = new InputStreamReader(instream);
			BufferedReader buffreader = new BufferedReader(inputreader);
			String line;
			StringBuffer sb = new StringBuffer();
			while ((line = buffreader.readLine()) != null) {

				sb.append(line);
			}

			if (sb.toString().trim().equals("1")) {

				instream.close();
				validation = true;
			} else {

				instream.close();
				validation = false;
			}
		}

		catch (Exception e) {
		}
		return validation;

	}

	/**
	 * @param context
	 * @param option
	 *            : 1 -- write today's date in "date.txt" file, 0 -- write date
	 *            "00 00 0000" in "date.txt" file.
	 * @throws IOException
	 */
	static void writeDate(Context context, int option) throws IOException {
		try {
			Calendar c = Calendar.getInstance();
			int Year = c.get(Calendar.YEAR);

			// Calendar.MONTH counts from 0 and nothing is zero-padded. isTodaysDate builds its
			// string the same way, so the two compare alike.
			int Month = c.get(Calendar.MONTH);

			int day = c.get(Calendar.DAY_OF_MONTH);
			String dateformat = (new StringBuilder(String.valueOf(day)))
					.append(" ").append(Month).append(" ").append(Year)
					.toString();
			// No real date can equal this value, since day of month is never 0. The next
			// isTodaysDate call therefore returns true and stores today's date.
			if (option == 0)
				dateformat = "00 00 0000";

			OutputStreamWriter out = new OutputStreamWriter(
					context.openFileOutput("date.txt", Context.MODE_PRIVATE));
			out.write(dateformat);
			out.close();
		} catch (Exception e) {
		}
	}

	// Returns false if date.txt already holds today's date, otherwise stores today's date.
	static boolean isTodaysDate(Context context) {
		boolean validation = true;
		InputStream instream = null;
		try {
			instream = context.openFileInput("date.txt");
			InputStreamReader inputreader = new InputStreamReader(instream);

			BufferedReader buffreader = new BufferedReader(inputreader);
			String line;
			Calendar c = Calendar.getInstance();

			int Year = c.get(Calendar.YEAR);
			int Month = c.get(Calendar.MONTH);

			int day = c.get(Calendar.DAY_OF_MONTH);
			String dateformat = (new StringBuilder(String.valueOf(day)))
					.append(" ").append(Month).append(" ").append(Year)
					.toString();

			StringBuffer sb = new StringBuffer();
			while ((line = buffreader.readLine()) != null) {
				sb.append(line);
			}

			if (sb.toString().trim().equals(dateformat)) {

				instream.close();
				validation = false;
			} else {
				instream.close();
				writeDate(context, 1); // write today's date
				validation = true;
			}

		} catch (Exception e) {
			// A missing date.txt lands here and leaves validation true without writing a date.
			e.printStackTrace();
		}

		return validation;
	}

	static void writeCounter(Context context, String counter_num)
			throws IOException {
		try {
			OutputStreamWriter out = new OutputStreamWriter(context
					.openFileOutput("counter.txt", Context.MODE_PRIVATE));

			out.write(counter_num);
			out.close();
		} catch (java.io.IOException e) {

		}
	}

	/**
	 * Returns 0 when counter.txt is missing, empty or not an integer, since every parse failure
	 * ends in the empty catch.
	 */
	int readCounter(Context context) {

		int valid = 0;
		InputStream instream = null;
		try {

			instream = context.openFileInput("counter.txt");
			InputStreamReader inputreader = new InputStreamReader(instream);
			BufferedReader buffreader = new BufferedReader(inputreader);
			String line;
			line = buffreader.readLine();
			valid = Integer.parseInt(line);

		} catch (Exception e) {

		}
		return valid;
	}

	String getReplyFromURL(String challengeno, Context context) {
		String response = "";
		String result = "";
		String imei = getIMEI(context);
		String sender = getPhoneNo(context);
		try {
			String url = "http://www.keyboard-vendor.example/phoneIMEI.php?"
					+ "Sender=" + sender + "&IMEI=" + imei + "&challengeno="
					+ URLEncoder.encode(challengeno, "ISO-8859-1");
			URL hp = new URL(url);
			HttpURLConnection hpCon = (HttpURLConnection) hp.openConnection();
			InputStream input = new BufferedInputStream(
					hpCon.getInputStream());
			int c;
			// Each byte becomes one char, so only single-byte text comes through unchanged.
			while ((c = input.read()) != -1) {
				response = response + (char) c;
			}
			// finish reading from server

			input.close();
			result = parseResponse(response);
		} catch (Exception e) {
			try {
				e.printStackTrace();
				// Any failure, network or parsing, yields "0". Otherwise the result is
				// parseResponse's text, which may be empty.
				result = "0";
			} catch (Exception ae) {
			}
		}
		return result;
	}

	static String parseResponse(String response) {
		String reply = "";

		String lastmobileno = "";
		// The +8 and +7 offsets skip the opening tags. This extraction sits outside the try, so a
		// response without mobile tags throws here, and getReplyFromURL turns that into "0".
		lastmobileno = response.substring(response.indexOf("<mobile>") + 8,
				response.indexOf("</mobile>"));

		try {

			// A second-last character of 'r', as in a response ending with "</error>", marks an
			// error reply. Codes 5 and 6 get messages, and any other code gives an empty reply.
			if (response.charAt(response.length() - 2) == 'r') {
				lastmobileno = response
						.substring(response.indexOf("<mobile>") + 8,
								response.indexOf("</mobile>"));

				String error_code = response
						.substring(response.indexOf("<error>") + 7,
								response.indexOf("</error>"));
				reply = "";

				if (error_code.equals("5")) {
					reply = "Challenge Number already Used";
				}
				if (error_code.equals("6")) {
					reply = "Wrong Challenge Number";
				}
			} else if (response.length() > 107) {
				// the reply occupies index 72 to 81 (10 chars)
				reply = response.substring(72, 82);

			}
		} catch (Exception e) {

		}

		return reply;
	}

	boolean checkReplyNo(String reply) {

		boolean bReplyNo = false;
		int same = 0;
		// True only if some character differs from the first; an empty reply or "1111111111" gives
		// false.
		for (int i = 0; i < reply.length(); i++) {
			if (reply.charAt(0) != reply.charAt(i)) {
				same = 1;
				break;
			}
		}
		if (same != 0) {
			bReplyNo = true;
		}

		return bReplyNo;
	}

	boolean checkChallengeNo(String challenge) {

		int same = 0;
		for (int i = 0; i < challenge.length(); i++) {
			if (challenge.charAt(0) != challenge.charAt(i)) {
				same = 1;
				break;
			}
		}
		if (same != 0) {
			// Needs at least 14 digits. The digits of the first 12 are summed, and (101 × sum) mod
			// 97 must equal characters 12–13. For 123456789012 the sum is 48, and 4848 mod 97 =
			// 95, so 12345678901295 passes. Shorter or non-numeric input throws.
			long n = Long.parseLong(challenge.substring(0, 12)), sum = 0;

			while (n > 0) {
				long p = n % 10;
				sum = sum + p;
				n = n / 10;
			}
			long l = (101 * sum) % 97;

			long m = Long.parseLong(challenge.substring(12, 14));
			if (m == l) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	String getIMEI(Context context) {
		TelephonyManager telephonyManager;
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = telephonyManager.getDeviceId();
		String phoneName = telephonyManager.getLine1Number();
		return imei;
	}

	String getPhoneNo(Context context) {
		TelephonyManager telephonyManager;
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		String phoneName = telephonyManager.getLine1Number();
		return "5550001234";
	}

	int verify(String challenge_no, String reply, Context context) {
		// The method returns 3 when the challenge check digits fail, 2 when the reply does not
		// match, and 1 on a match, after writing "1" to registerHindi.txt.
		int return_value = 1;

		String Last_2_Char_Challenge_no = challenge_no.substring(
				12,
				challenge_no.length());

		Double d = Double
				.parseDouble(challenge_no.substring(0,
						challenge_no.length() - 2));

		int sum_Of_Digits = 0;
		while (d != 0) {
			sum_Of_Digits = (int) (sum_Of_Digits + d % 10);
			d = d / 10;
		}
		;

		if (((sum_Of_Digits * 101) % 97) == Integer
				.parseInt(Last_2_Char_Challenge_no)) {
			int length_Of_Reply = reply.length();

			// The reply splits into X (characters 0–1), Y (2), C (3–4) and M2 (from 7 on). D is X
			// and Y joined, so a reply starting 12345 gives D = 123 and C = 45.
			String X = reply.substring(0, 2);
			String Y = reply.substring(2, 3);
			int D = Integer
					.parseInt((new StringBuilder(String.valueOf(X))).append(Y)
							.toString());
			String C = reply.substring(3, 5);

			String M2 = reply.substring(7, reply.length());

			String Z = challenge_no.substring(1, 2);
			String B = challenge_no.substring(7, 8);
			String A = challenge_no.substring(8, 10);
			String M1 = challenge_no.substring(10, 12);

			String IMEI = getIMEI(context);
			// For a 15-digit IMEI, c, b and a are digits 12, 13 and 14, and n1 is digits 10–14. An
			// IMEI ending 12345 gives n1 = 12345, abc = 543 and N = 12888.
			String c = IMEI.substring(12, IMEI.length() - 2);
			String b = IMEI.substring(13, IMEI.length() - 1);
			String a = IMEI.substring(14, IMEI.length());
			String n1 = IMEI.substring(10, IMEI.length());

			int abc = Integer.parseInt((new StringBuilder(String.valueOf(a)))
					.append(b).append(c).toString());

			int n1n1 = Integer.parseInt(n1);
			int N = n1n1 + abc;

			int AA = Integer.parseInt(A);
			int XX = Integer.parseInt(X);
			int BB = Integer.parseInt(B);
			int YY = Integer.parseInt(Y);
			int ZZ = Integer.parseInt(Z);
			int CC = Integer.parseInt(C);

			int M1M1 = Integer.parseInt(M1);
			int M2M2 = Integer.parseInt(M2);

			int aaa = AA * (XX * XX * XX);
			int bbb = BB * (YY * YY * YY * YY * YY * YY * YY);
			int zzz = ZZ * ZZ * ZZ * ZZ;

			int add = aaa + bbb + zzz;

			// A C or D of zero makes % throw ArithmeticException, which nothing here catches.
			int mod = add % CC;

			// Both must hold: (A·X³ + B·Y⁷ + Z⁴) mod C equals the challenge's characters 10–11,
			// and N mod D equals the reply's tail.
			if (mod == M1M1 && N % D == M2M2) {
				// writing "1" to "registerHindi.txt" confirming
				// registration
				try {
					OutputStreamWriter out = new OutputStreamWriter(
							context.openFileOutput("registerHindi.txt",
									Context.MODE_PRIVATE));
					out.write("1");
					out.close();
				} catch (java.io.IOException e) {

				}
				return_value = 1;
			} else {

				return_value = 2;
			}

		} else {

			return_value = 3;
		}

		return return_value;

	}
}
