/*
 * Groups small methods that each do one fixed thing: print a greeting, create a Date for the
 * current moment, compare successive clock reads, throw a wrapped exception, or run an empty
 * ten-step loop. The class has no fields, and no method calls another, so any of them can be
 * called alone and in any order. The instance methods are package-private and need an object; the
 * printHello variants are public static and take a String array they never read.
 */
package com.talravex.huaihai.probe;

import java.util.Date;

public class ProbeHelpers {
	/**
	 * Builds a fresh Date set to the clock time at the moment of the call; each call returns its
	 * own mutable object, so a caller changing theirs affects no one else.
	 */
	Date newDate() {
		return new Date();
	}

	/**
	 * Writes Hello and a line separator to standard output; args is never read, so null or an
	 * empty array behaves the same.
	 */
	public static void printHello(String[] args) {
		System.out.println("Hello");
	}

	void checkTimeDirection() {
		// Holds the first clock read in milliseconds; each later comparison takes a new read
		// rather than reusing one.
		long cached = java.lang.System.currentTimeMillis();
		// Only a wall clock set backwards between the two reads makes this true, since
		// currentTimeMillis follows system time and is not monotonic.
		if (java.lang.System.currentTimeMillis() < cached) {
			System.out.println("Time travelling, woo hoo!");
		} else if (java.lang.System.currentTimeMillis() == cached) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	/**
	 * Same as newDate: another independent Date for the current time.
	 */
	Date newDateSecond() {
		return new Date();
	}

	public static void printHelloSecond(String[] args) {
		System.out.println("Hello");
	}

	Date newDateThird() {
		return new Date();
	}

	public static void printHelloThird(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Always ends by throwing a RuntimeException whose cause is a checked Exception with message
	 * Failed, so it never returns normally and callers need no throws clause.
	 */
	void throwWrappedFailure() {
		try {
			// The checked exception is thrown only to be caught just below and wrapped.
			throw new java.lang.Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	Date newDateFourth() {
		return new Date();
	}

	void throwWrappedFailureSecond() {
		try {
			throw new java.lang.Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	void throwWrappedFailureThird() {
		try {
			throw new java.lang.Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public static void printHelloFourth(String[] args) {
		System.out.println("Hello");
	}

	Date newDateFifth() {
		return new Date();
	}

	public static void printHelloFifth(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloSixth(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloSeventh(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloEighth(String[] args) {
		System.out.println("Hello");
	}

	void throwWrappedFailureFourth() {
		try {
			throw new java.lang.Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Same three clock reads and messages as checkTimeDirection.
	 */
	void checkTimeDirectionAlt() {
		long cached = java.lang.System.currentTimeMillis();
		if (java.lang.System.currentTimeMillis() < cached) {
			System.out.println("Time travelling, woo hoo!");
		} else if (java.lang.System.currentTimeMillis() == cached) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date newDateSixth() {
		return new Date();
	}

	void throwWrappedFailureFifth() {
		try {
			throw new java.lang.Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	void throwWrappedFailureSixth() {
		try {
			throw new java.lang.Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	void throwWrappedFailureSeventh() {
		try {
			throw new java.lang.Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	Date newDateSeventh() {
		return new Date();
	}

	void checkTimeDirectionThird() {
		long cached = java.lang.System.currentTimeMillis();
		if (java.lang.System.currentTimeMillis() < cached) {
			System.out.println("Time travelling, woo hoo!");
		} else if (java.lang.System.currentTimeMillis() == cached) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date newDateEighth() {
		return new Date();
	}

	Date newDateNinth() {
		return new Date();
	}

	public static void printHelloNinth(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloTenth(String[] args) {
		System.out.println("Hello");
	}

	void throwWrappedFailureEighth() {
		try {
			throw new java.lang.Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	Date newDateTenth() {
		return new Date();
	}

	public static void printHelloEleventh(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloTwelfth(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloThirteenth(String[] args) {
		System.out.println("Hello");
	}

	void throwWrappedFailureNinth() {
		try {
			throw new java.lang.Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public static void printHelloFourteenth(String[] args) {
		System.out.println("Hello");
	}

	void checkTimeDirectionFourth() {
		long cached = java.lang.System.currentTimeMillis();
		if (java.lang.System.currentTimeMillis() < cached) {
			System.out.println("Time travelling, woo hoo!");
		} else if (java.lang.System.currentTimeMillis() == cached) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public static void printHelloFifteenth(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloSixteenth(String[] args) {
		System.out.println("Hello");
	}

	void throwWrappedFailureTenth() {
		try {
			throw new java.lang.Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public static void printHelloSeventeenth(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Counts i from 0 up to 9 with an empty body and returns; it reads and writes no state.
	 */
	void spinLoopOne() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void spinLoopTwo() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void spinLoopThree() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void spinLoopFour() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void spinLoopFive() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void spinLoopSix() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void spinLoopSeven() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void spinLoopEight() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void spinLoopNine() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void spinLoopTen() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void spinLoopEleven() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void spinLoopTwelve() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void spinLoopThirteen() {
		for (int i = 0; i < 10; i++) {
		}
	}

	/**
	 * Last of fourteen loops identical to spinLoopOne.
	 */
	void spinLoopFourteen() {
		for (int i = 0; i < 10; i++) {
		}
	}
}
