package in.here.volvo.android.utils.stomp.pathmatcher;

import in.here.volvo.android.utils.stomp.dto.StompMessage;

import java.util.ArrayList;

public class RabbitPathMatcher implements PathMatcher {

    @Override
    public boolean matches(String path, StompMessage msg) {
        // A message without a destination header never matches.
        String destination = msg.findHeader("destination");
        if (destination == null)
            return false;

        // Dot-separated segments become regex parts. "#" matches anything, dots included, and "*"
        // matches exactly one non-empty segment. For example "a.*.c" becomes a\.[^.]+\.c, which
        // matches "a.b.c" but not "a.b.x.c".
        final String[] split = path.split("\\.");
        final ArrayList<String> regex = new ArrayList<>();
        for (String key : split)
            switch (key) {
                //as this has to do with the number of separated words we match on separated words
                // that's easy, match anything there
                case "#":
                    regex.add(".*");
                    break;
                //as this has to do with the number of separated words we match on separated words
                //this is a bit tricky - match a word of anything that is not a dot:
                case "*":
                    regex.add("[^.]+");
                    break;
                //this applies to single words, the * is only supported on whole sub-words, though
                default:
                    // Segments are not escaped, so other regex characters in them keep their regex
                    // meaning.
                    regex.add(key.replaceAll("\\*", ".*"));
            }
        final StringBuilder sb = new StringBuilder();
        for (String anyRegex : regex) {
            if (sb.length() > 0)
                sb.append("\\.");
            sb.append(anyRegex);
        }

        // String.matches requires the whole destination to match.
        return destination.matches(sb.toString());
    }
}
