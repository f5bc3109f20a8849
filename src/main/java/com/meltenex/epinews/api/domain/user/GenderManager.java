/*
 * Converts gender between the labels offered for display, integer codes and uppercase text keys,
 * all through static methods with no shared state.
 */
package com.meltenex.epinews.api.domain.user;

import java.util.ArrayList;
import java.util.List;

public class GenderManager {

    private static final String MALE = "Hombre";
    private static final String FEMALE = "Mujer";

    /**
     * Builds a new list on each call; each entry's index equals the code getGenderFromName gives
     * it, so index 0 maps to 0 through the default branch.
     */
    public static List<String> getGenders() {
        List<String> generos = new ArrayList<>();
        generos.add("Prefiero no decirlo");
        generos.add(MALE);
        generos.add(FEMALE);
        return generos;
    }

    // 1 = male, 2 = female, 0 = unknown
    public static int getGenderFromName(String name) {
        switch (name) {
            case MALE:
                return 1;
            case FEMALE:
                return 2;
            default:
                return 0;
        }
    }

    public static int getGenderFromKey(String key) {
        switch (key) {
            case "MALE":
                return 1;
            case "FEMALE":
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Gives null for any code other than 1 or 2, including 0.
     */
    public static String getKeyFromGender(int genero) {
        switch (genero) {
            case 1:
                return "MALE";
            case 2:
                return "FEMALE";
            default:
                return null;
        }
    }
}
