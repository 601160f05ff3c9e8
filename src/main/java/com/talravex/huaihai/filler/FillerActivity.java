/*
 * Shows a single layout when the activity is created; every other method stands alone, and none is
 * reached from onCreate, which only calls the superclass and sets the content view. The class has
 * no fields, so no method shares state with another. The other methods fall into a few repeated
 * kinds. Some throw a wrapped exception, some return a new Date, and some compare two clock
 * readings and print the outcome. The rest print "Hello" or run an empty ten-step loop.
 */
package com.talravex.huaihai.filler;

import android.app.Activity;
import android.os.Bundle;

import com.talravex.huaihai.R;

import java.util.Date;

public class FillerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set after super.onCreate so the window exists when the view hierarchy
        // is inflated.
        setContentView(R.layout.huaihaicom_talravex_huaihai_mmjzpf5_activity_ybzqab1);

    }

    /**
     * Throws a checked Exception and catches it at once, then rethrows it as an unchecked
     * RuntimeException whose cause is the original, so the method needs no throws clause and every
     * call ends in an exception, never a normal return.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same wrap-and-rethrow as throwWrappedFailure: the caller always receives a RuntimeException
     * carrying the "Failed" exception as its cause.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A new Date holds the wall-clock time at the moment of the call, to millisecond precision, so
     * two calls can return equal or different values.
     */
    Date currentDate() {
        return new Date();
    }

    /**
     * Each comparison takes a fresh clock reading rather than reusing one, so the branch depends
     * on three separate reads; for example, if the first check reads 1000 against a start of 1000
     * it is not less, and if the equality check then reads 1001 the method falls through to the
     * "moving forward" message.
     */
    void compareClockTicks() {
        long startTime = System.currentTimeMillis();
        // currentTimeMillis follows the wall clock, which can be set backwards, so the first
        // branch is reachable if the system time is adjusted between reads.
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns the current time as a Date, like currentDate.
     */
    Date newTimestamp() {
        return new Date();
    }

    /**
     * Always throws: the caught checked exception becomes the cause of the RuntimeException that
     * leaves the method.
     */
    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date createDate() {
        return new Date();
    }

    Date makeDate() {
        return new Date();
    }

    /**
     * Same three-read comparison as compareClockTicks, so a tie on one read and a later tick on
     * the next can skip the "stood still" branch.
     */
    void checkClockMonotonic() {
        long curTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < curTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == curTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The args parameter is never read; the method only writes "Hello" to standard output.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedMistake() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The catch block always runs, because the try block always throws.
     */
    void throwWrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    void forceFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The captured timestamp is compared against two later readings, not one, so the reported
     * result reflects whichever read happens in each test.
     */
    void compareTimeOrder() {
        long firstTimeStamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < firstTimeStamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == firstTimeStamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Prints exactly one of three messages per call, chosen by the clock reads described above.
     */
    void verifyTimeFlow() {
        long initialTickCount = System.currentTimeMillis();
        if (System.currentTimeMillis() < initialTickCount) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == initialTickCount) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Ignores args and prints a fixed line.
     */
    public static void greetWorld(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Reads the clock up to three times; the last message is printed only when both later reads
     * differ from the first and neither is smaller.
     */
    void inspectClock() {
        long initTotalTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < initTotalTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == initTotalTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedDefect() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call builds its own Date, so callers never share an instance.
     */
    Date readDateStamp() {
        return new Date();
    }

    Date readDateValue() {
        return new Date();
    }

    Date readCurrentDay() {
        return new Date();
    }

    void throwWrappedIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedProblem() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedTrouble() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The result depends on clock resolution; on a coarse clock both later reads often equal the
     * first, giving "Time stood still!".
     */
    void reportClockStatus() {
        long tickCountAtStart = System.currentTimeMillis();
        if (System.currentTimeMillis() < tickCountAtStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == tickCountAtStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedBreak() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same ordering test as the other clock checks, using start as the reference reading.
     */
    void logTimeStatus() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedCrash() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void announceHello(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedHalt() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedStop() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void showHello(String[] args) {
        System.out.println("Hello");
    }

    Date fetchDate() {
        return new Date();
    }

    /**
     * Compares the first reading against two newer ones.
     */
    void checkTimeDirection() {
        long timeBefore = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeBefore) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeBefore) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void displayHello(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedAbort() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reports clock direction from one saved reading and two fresh ones.
     */
    void compareClockValue() {
        long starting = System.currentTimeMillis();
        if (System.currentTimeMillis() < starting) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == starting) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloWorld(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Picks the message by comparing later clock reads with timeBase.
     */
    void judgeTimeProgress() {
        long timeBase = System.currentTimeMillis();
        if (System.currentTimeMillis() < timeBase) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timeBase) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedCollapse() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the current time as a Date.
     */
    Date getDateNow() {
        return new Date();
    }

    void throwWrappedCancel() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs ten iterations with an empty body, so nothing is computed or changed.
     */
    void idleTenRounds() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinTenTimes() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void delayTenSteps() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void pauseTenCycles() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void skipIterations() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Counts i from 0 to 9 with no work in the body.
     */
    void burnCycles() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void loopNoOp() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void waitTicks() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Ten empty iterations, like the other loop methods.
     */
    void pauseBriefly() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
