// Stand-in for Unity's side of the native channel.
package com.galbevel.service.nativechannel;

import java.util.Arrays;
import java.util.Scanner;

public class NativeChannel {
    public static void main(String[] args) throws Exception {
        Object plugin = Class.forName(args[0]).getDeclaredConstructor().newInstance();
        ((INativeProxy) plugin).connect((method, values) ->
                System.out.println("<- " + method + Arrays.toString(values)));
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String[] words = in.nextLine().split("\\s+");
            Object[] values = Arrays.stream(words).skip(1).map(NativeChannel::value).toArray();
            try {
                plugin.getClass().getMethod(words[0], Arrays.stream(values).map(Object::getClass).toArray(Class[]::new))
                        .invoke(plugin, values);
            } catch (Exception e) {
                System.out.println("!! " + (e.getCause() != null ? e.getCause() : e));
            }
        }
    }

    // As Unity's values arrive.
    private static Object value(String word) {
        try {
            return word.contains(".") ? Double.valueOf(word) : (Object) Integer.valueOf(word);
        } catch (NumberFormatException e) {
            return word.matches("true|false") ? Boolean.valueOf(word) : word;
        }
    }
}
