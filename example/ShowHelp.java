import com.zalrirex.shoppingguide.page.point.help.PointsHelpTexts;

/**
 * Prints the help text whose field name is NAME, one paragraph per block, as a help page lays
 * them out. POINTS, when given, fills the %s of shareRewardNotice.
 * Usage: java -cp target/classes example/ShowHelp.java NAME [POINTS]
 */
public class ShowHelp {

    public static void main(String[] args) throws Exception {
        String text = (String) PointsHelpTexts.class.getField(args[0]).get(null);
        if (args.length > 1) {
            text = String.format(text, args[1]);
        }
        for (String paragraph : text.split("\n\n")) {
            System.out.println(paragraph);
            System.out.println();
        }
    }
}
