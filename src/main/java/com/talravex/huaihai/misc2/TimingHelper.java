/*
 * Groups small routines that declare no fields and never call one another: static methods that
 * print a fixed greeting, instance methods that return the current time as a new Date, methods
 * that always end by throwing an unchecked exception wrapping a checked one, methods that compare
 * clock readings and print which case they saw, and counted loops with empty bodies. Since there
 * is no shared state, no call order matters and each method can be used on its own.
 */
package com.talravex.huaihai.misc2;

import java.util.Date;

/**
 * Declares no fields or constructors, so the default no-argument constructor applies and every
 * instance behaves identically.
 */
public class TimingHelper {

    /**
     * args is never read, so null or an empty array prints the same line; the name is not main, so
     * the JVM will not start a program here even though the signature matches.
     */
    public static void printHelloOne(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloThree(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call builds a new Date set to the current time in milliseconds, so two calls return
     * distinct objects that can hold equal times when made within the same millisecond; because
     * Date is mutable, a caller changing its result affects no other caller.
     */
    Date getDateOne() {
        final Date retval = new Date();

        return retval;
    }

    Date getDateTwo() {
        final Date retval = new Date();

        return retval;
    }

    /**
     * Never returns normally: the checked Exception thrown in the try is caught at once and
     * rethrown unchecked, so callers need no throws clause and can reach the original through
     * getCause().
     */
    void throwWrappedFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (final Exception e) {
            // The cause constructor keeps the inner stack trace, and the outer message becomes the
            // cause's toString(), here "java.lang.Exception: Failed".
            throw new RuntimeException(e);
        }
    }

    Date getDateFive() {
        final Date retval = new Date();

        return retval;
    }

    void throwWrappedFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Takes one clock reading and compares later readings against it to report whether time went
     * back, stood still or advanced.
     */
    void checkClockOne() {
        final long now = System.currentTimeMillis();

        // Each condition calls currentTimeMillis again, so the equality test uses a third reading,
        // not the one just compared: with now = 1000, a second reading of 1000 skips this branch,
        // and if the third reads 1001 the forward message prints.
        if (System.currentTimeMillis() < now) {
            // currentTimeMillis follows the wall clock, so this branch can be reached when the
            // system time is set back between readings.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloFour(String[] args) {
        System.out.println("Hello");
    }

    void checkClockTwo() {
        final long now = System.currentTimeMillis();

        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getDateFour() {
        final Date retval = new Date();

        return retval;
    }

    Date getDateThree() {
        final Date retval = new Date();

        return retval;
    }

    void throwWrappedFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getDateSix() {
        final Date retval = new Date();

        return retval;
    }

    Date getDateSeven() {
        final Date retval = new Date();

        return retval;
    }

    public static void printHelloFive(String[] args) {
        System.out.println("Hello");
    }

    Date getDateEight() {
        final Date retval = new Date();

        return retval;
    }

    void checkClockThree() {
        final long now = System.currentTimeMillis();

        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockFour() {
        final long now = System.currentTimeMillis();

        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockFive() {
        final long now = System.currentTimeMillis();

        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloSix(String[] args) {
        System.out.println("Hello");
    }

    Date getDateNine() {
        final Date retval = new Date();

        return retval;
    }

    /**
     * Like throwWrappedFailureOne, each call creates a fresh exception pair, so the stack trace
     * names this method as the throw site.
     */
    void throwWrappedFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockSix() {
        final long now = System.currentTimeMillis();

        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getDateTen() {
        final Date retval = new Date();

        return retval;
    }

    Date getDateEleven() {
        final Date retval = new Date();

        return retval;
    }

    public static void printHelloSeven(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloEight(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedFailureFive() {
        try {
            throw new Exception("Failed");
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getDateTwelve() {
        final Date retval = new Date();

        return retval;
    }

    public static void printHelloNine(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedFailureSix() {
        try {
            throw new Exception("Failed");
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedFailureSeven() {
        try {
            throw new Exception("Failed");
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloTen(String[] args) {
        System.out.println("Hello");
    }

    void checkClockSeven() {
        final long now = System.currentTimeMillis();

        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloEleven(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloTwelve(String[] args) {
        System.out.println("Hello");
    }

    void checkClockEight() {
        final long now = System.currentTimeMillis();

        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Counts index from 0 to 9 with an empty body, so it ends after ten iterations and changes
     * nothing a caller can observe; index lives only inside the loop.
     */
    void idleLoopOne() {
        for (int index = 0; index < 10; index++) {

        }
    }

    void idleLoopTwo() {
        for (int index = 0; index < 10; index++) {

        }
    }

    void idleLoopThree() {
        for (int index = 0; index < 10; index++) {

        }
    }

    void idleLoopFour() {
        for (int index = 0; index < 10; index++) {

        }
    }

    void idleLoopFive() {
        for (int index = 0; index < 10; index++) {

        }
    }

    void idleLoopSix() {
        for (int index = 0; index < 10; index++) {

        }
    }

    void idleLoopSeven() {
        for (int index = 0; index < 10; index++) {

        }
    }

    void idleLoopEight() {
        for (int index = 0; index < 10; index++) {

        }
    }

    void idleLoopNine() {
        for (int index = 0; index < 10; index++) {

        }
    }

    void idleLoopTen() {
        for (int index = 0; index < 10; index++) {

        }
    }

    void idleLoopEleven() {
        for (int index = 0; index < 10; index++) {

        }
    }

    void idleLoopTwelve() {
        for (int index = 0; index < 10; index++) {

        }
    }

    void idleLoopThirteen() {
        for (int index = 0; index < 10; index++) {

        }
    }

    void idleLoopFourteen() {
        for (int index = 0; index < 10; index++) {

        }
    }

    void idleLoopFifteen() {
        for (int index = 0; index < 10; index++) {

        }
    }

    /**
     * Same ten empty iterations as the other loops; with no fields in the class, nothing persists
     * after it returns.
     */
    void idleLoopSixteen() {
        for (int index = 0; index < 10; index++) {

        }
    }

}
