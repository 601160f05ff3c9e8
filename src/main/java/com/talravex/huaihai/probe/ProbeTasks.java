/*
 * Holds another set of independent one-line behaviours: public static printHello variants that
 * write Hello to standard output, package-private factories returning a new Date for the current
 * time, checks that compare successive clock reads and print which way time seemed to move,
 * methods that always throw a wrapped exception, and empty ten-step loops. There are no fields, so
 * nothing is shared between calls and call order changes only the order of printed output. No
 * method calls another; each is reached only from outside the class.
 */
package com.talravex.huaihai.probe;

import java.util.Date;

public class ProbeTasks {
	/**
	 * Throws a checked Exception with message Failed and catches it at once, so every call ends in
	 * a RuntimeException carrying that exception as its cause.
	 */
	void throwWrappedFailureFirst() {
		try {
			throw new java.lang.Exception("Failed");
		} catch (Exception ex) {
			// Wrapping keeps the original message and stack trace reachable through getCause while
			// letting the method skip a throws clause.
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Ignores args and prints Hello on its own line; the Alt through Tenth variants below do
	 * exactly the same.
	 */
	public static void printHello(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloAlt(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloThird(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Returns a new Date holding the current time in milliseconds; each numbered newDate variant
	 * repeats this, and no two calls share an instance.
	 */
	Date newDate() {
		return new Date();
	}

	Date newDateAlt() {
		return new Date();
	}

	/**
	 * Prints one of three messages by comparing a stored clock read with two later reads.
	 */
	void checkTimeDirection() {
		// Only this first read is kept; the two conditions below each take their own fresh read.
		long cached = java.lang.System.currentTimeMillis();
		// True only if the system clock was set back between reads, because currentTimeMillis
		// tracks wall time rather than a monotonic counter.
		if (java.lang.System.currentTimeMillis() < cached) {
			System.out.println("Time travelling, woo hoo!");
		} else if (java.lang.System.currentTimeMillis() == cached) {
			System.out.println("Time stood still!");
		} else {
			// Reached when the first fresh read is not behind cached and the second differs from
			// it, typically because a millisecond has passed.
			System.out.println("Ok, time still moving forward");
		}
	}

	public static void printHelloFourth(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Behaves like throwWrappedFailureFirst; the numbered variants through Thirteenth do too.
	 */
	void throwWrappedFailureAlt() {
		try {
			throw new java.lang.Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	Date newDateThird() {
		return new Date();
	}

	Date newDateFourth() {
		return new Date();
	}

	Date newDateFifth() {
		return new Date();
	}

	void throwWrappedFailureThird() {
		try {
			throw new java.lang.Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Same clock comparison as checkTimeDirection, repeated in the numbered variants through
	 * Twelfth.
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

	public static void printHelloFifth(String[] args) {
		System.out.println("Hello");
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

	void throwWrappedFailureFourth() {
		try {
			throw new java.lang.Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	void throwWrappedFailureFifth() {
		try {
			throw new java.lang.Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	Date newDateSeventh() {
		return new Date();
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

	Date newDateEighth() {
		return new Date();
	}

	public static void printHelloSixth(String[] args) {
		System.out.println("Hello");
	}

	void throwWrappedFailureEighth() {
		try {
			throw new java.lang.Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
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

	void throwWrappedFailureNinth() {
		try {
			throw new java.lang.Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public static void printHelloSeventh(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloEighth(String[] args) {
		System.out.println("Hello");
	}

	void checkTimeDirectionFifth() {
		long cached = java.lang.System.currentTimeMillis();
		if (java.lang.System.currentTimeMillis() < cached) {
			System.out.println("Time travelling, woo hoo!");
		} else if (java.lang.System.currentTimeMillis() == cached) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void throwWrappedFailureTenth() {
		try {
			throw new java.lang.Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public static void printHelloNinth(String[] args) {
		System.out.println("Hello");
	}

	Date newDateNinth() {
		return new Date();
	}

	/**
	 * Runs i from 0 to 9 with an empty body and returns; nothing outside the loop is read or
	 * changed.
	 */
	void spinLoopTwo() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void checkTimeDirectionSixth() {
		long cached = java.lang.System.currentTimeMillis();
		if (java.lang.System.currentTimeMillis() < cached) {
			System.out.println("Time travelling, woo hoo!");
		} else if (java.lang.System.currentTimeMillis() == cached) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void throwWrappedFailureEleventh() {
		try {
			throw new java.lang.Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	Date newDateTenth() {
		return new Date();
	}

	void checkTimeDirectionSeventh() {
		long cached = java.lang.System.currentTimeMillis();
		if (java.lang.System.currentTimeMillis() < cached) {
			System.out.println("Time travelling, woo hoo!");
		} else if (java.lang.System.currentTimeMillis() == cached) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void checkTimeDirectionEighth() {
		long cached = java.lang.System.currentTimeMillis();
		if (java.lang.System.currentTimeMillis() < cached) {
			System.out.println("Time travelling, woo hoo!");
		} else if (java.lang.System.currentTimeMillis() == cached) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void throwWrappedFailureTwelfth() {
		try {
			throw new java.lang.Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	Date newDateEleventh() {
		return new Date();
	}

	public static void printHelloTenth(String[] args) {
		System.out.println("Hello");
	}

	Date newDateTwelfth() {
		return new Date();
	}

	/**
	 * Each call prints exactly one of the three lines, so repeated calls produce one line apiece.
	 */
	void checkTimeDirectionNinth() {
		long cached = java.lang.System.currentTimeMillis();
		if (java.lang.System.currentTimeMillis() < cached) {
			System.out.println("Time travelling, woo hoo!");
		} else if (java.lang.System.currentTimeMillis() == cached) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	void checkTimeDirectionTenth() {
		long cached = java.lang.System.currentTimeMillis();
		if (java.lang.System.currentTimeMillis() < cached) {
			System.out.println("Time travelling, woo hoo!");
		} else if (java.lang.System.currentTimeMillis() == cached) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date newDateThirteenth() {
		return new Date();
	}

	void checkTimeDirectionEleventh() {
		long cached = java.lang.System.currentTimeMillis();
		if (java.lang.System.currentTimeMillis() < cached) {
			System.out.println("Time travelling, woo hoo!");
		} else if (java.lang.System.currentTimeMillis() == cached) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date newDateFourteenth() {
		return new Date();
	}

	void checkTimeDirectionTwelfth() {
		long cached = java.lang.System.currentTimeMillis();
		if (java.lang.System.currentTimeMillis() < cached) {
			System.out.println("Time travelling, woo hoo!");
		} else if (java.lang.System.currentTimeMillis() == cached) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	/**
	 * Last wrapped-failure variant; like the rest it cannot complete normally.
	 */
	void throwWrappedFailureThirteenth() {
		try {
			throw new java.lang.Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Same empty ten-step loop as spinLoopTwo; spinLoopThree to Six repeat it.
	 */
	void spinLoopOne() {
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

	/**
	 * Last of the loops; like the others it takes no input and returns nothing.
	 */
	void spinLoopSix() {
		for (int i = 0; i < 10; i++) {
		}
	}
}
