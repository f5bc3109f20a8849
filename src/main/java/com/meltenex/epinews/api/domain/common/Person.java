/*
 * Named person with an optional image URL, built through a Builder whose build throws the checked
 * InvalidDataException when no name was set.
 */
package com.meltenex.epinews.api.domain.common;

public class Person {
    private String name;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public static class Builder {
        private Person person;

        public Builder() {
            person = new Person();
        }

        /**
         * Only name is required and imageUrl may stay null; unlike Business, this failure is
         * checked, so callers must catch or declare it.
         */
        public Person build() throws InvalidDataException {
            if (person.name == null)
                throw new InvalidDataException("Name not found");

            return person;
        }

        public Builder setName(String name) {
            person.name = name;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            person.imageUrl = imageUrl;
            return this;
        }
    }
}
