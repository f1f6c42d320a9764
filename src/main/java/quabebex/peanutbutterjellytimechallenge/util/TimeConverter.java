/*
 * Converts between "mm:ss:ms" strings and millisecond counts. Parsing returns 0 for any malformed
 * part. Formatting pads minutes, seconds and milliseconds to at least two digits. Splitting the
 * minutes and seconds back out uses the same 60000 and 1000 factors, so parse and format agree.
 */
package quabebex.peanutbutterjellytimechallenge.util;

public class TimeConverter {

    public static long convert(String time){
        // A null argument throws here, outside the try; fewer than three parts or non-numeric
        // parts are caught below and yield 0.
        String[] times = time.split(":");

        int min,sec,mil;
        long result = 0;
        try {
            min = Integer.valueOf(times[0]);
            sec = Integer.valueOf(times[1]);
            mil = Integer.valueOf(times[2]);

            // Example: "01:15:123" gives ((1*60)+15)*1000+123 = 75123.
            result = ((min*60)+sec)*1000+mil;
        }catch (Exception e){
        }
        return result;
    }

    public static String convert(long duration){
        long dur = duration;
        // Example: 75123 gives min 1, leaving 15123; then sec 15, leaving mil 123, formatted
        // "01:15:123".
        long min = dur/60000;
        dur -= min*60000;
        long sec = dur / 1000;
        dur -= sec * 1000;
        long mil = dur;

        String minutes,second,milisecond;
        if(min < 10){
            minutes = "0" + min;
        }else{
            minutes = "" + min;
        }
        if(sec < 10){
            second = "0" + sec;
        }else{
            second = "" + sec;
        }
        // Only values under 10 are padded, so 7 gives "07" while 45 and 123 keep their own digits;
        // parsing either back gives the same number.
        if(mil < 10){
            milisecond = "0" + mil;
        }else{
            milisecond = "" + mil;
        }
        return minutes + ":" + second + ":" + milisecond;

    }

}
