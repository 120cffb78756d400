/*
 * Checks Country with JUnit 4: the constructor defaults, each setter's rejection of null, blank
 * and over-long input, the continent list, and the text, equality and hash results. Rejection
 * tests use @Test(expected) and pass on any IllegalArgumentException whatever its message; only
 * the invalid-continent test checks which rule fired. Valid-value tests have no assertions and
 * pass as long as no setter throws.
 */
package org.example.country.report.entities;

import org.apache.commons.lang.RandomStringUtils;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class CountryTest {

    private Country testCountry;

    @Before
    public void setup() {
        // Runs before each test, so setter calls in one test never reach another, and each starts
        // from ABW, Aruba, Oranjestad and North America, which the initial-value, toString, equals
        // and hashCode tests compare against.
        this.testCountry = new Country();
    }

    @Test
    public void testInitialCode() {
        // arrange
        String expected = "ABW";

        // act
        String actual = this.testCountry.getCode();

        // assert
        Assert.assertEquals(expected, actual);
    }

    @Test
    public void testInitialName() {
        // arrange
        String expected = "Aruba";

        // act
        String actual = this.testCountry.getName();

        // assert
        Assert.assertEquals(expected, actual);
    }

    @Test
    public void testInitialCapital() {
        // arrange
        String expected = "Oranjestad";

        // act
        String actual = this.testCountry.getCapital();

        // assert
        Assert.assertEquals(expected, actual);
    }

    @Test
    public void testInitialContinent() {
        // arrange
        String expected = "North America";

        // act
        String actual = this.testCountry.getContinent();

        // assert
        Assert.assertEquals(expected, actual);
    }

    @Test(expected = IllegalArgumentException.class)
    public void testNullCode() {
        // act
        this.testCountry.setCode(null);
    }

    /**
     * Two spaces trim to an empty string, so this reaches the emptiness check, not the length
     * check.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testEmptyCode() {
        // act
        this.testCountry.setCode("  ");
    }

    @Test(expected = IllegalArgumentException.class)
    public void testTooShortCode() {
        // arrange
        String tooShort = "AB";

        // act
        this.testCountry.setCode(tooShort);
    }

    /**
     * Four characters; with "AB" above, this tests the exact three-character rule from both sides.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testTooLongCode() {
        // arrange
        String tooLong = "ABWX";

        // act
        this.testCountry.setCode(tooLong);
    }

    @Test
    public void testValidCode() {
        // arrange
        String[] values = { "USA", "GRB", "ABC", "GRC" };

        // act
        for (String value : values) {
            // Each value overwrites the last one on the same object; the test passes simply by
            // reaching the end.
            this.testCountry.setCode(value);
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void testNullName() {
        // act
        this.testCountry.setName(null);
    }

    @Test(expected = IllegalArgumentException.class)
    public void testEmptyName() {
        // act
        this.testCountry.setName("  ");
    }

    /**
     * Alphanumeric output holds no whitespace, so trimming cannot bring the 53 characters under
     * the 52-character limit; the same holds for the 36- and 21-character values used for capital
     * and continent.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testTooLongName() {
        // arrange
        String tooLong = RandomStringUtils.randomAlphanumeric(53);

        // act
        this.testCountry.setName(tooLong);
    }

    @Test
    public void testValidName() {
        // arrange
        String[] values = { "Canada", "Japan", "Greece", "Spain" };

        // act
        for (String value : values) {
            this.testCountry.setName(value);
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void testNullCapital() {
        // act
        this.testCountry.setCapital(null);
    }

    @Test(expected = IllegalArgumentException.class)
    public void testEmptyCapital() {
        // act
        this.testCountry.setCapital("  ");
    }

    @Test(expected = IllegalArgumentException.class)
    public void testTooLongCapital() {
        // arrange
        String tooLong = RandomStringUtils.randomAlphanumeric(36);

        // act
        this.testCountry.setCapital(tooLong);
    }

    @Test
    public void testValidCapital() {
        // arrange
        String[] values = { "Washington DC", "Tokyo", "Athens", "London" };

        // act
        for (String value : values) {
            this.testCountry.setCapital(value);
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void testNullContinent() {
        // act
        this.testCountry.setContinent(null);
    }

    @Test(expected = IllegalArgumentException.class)
    public void testEmptyContinent() {
        // act
        this.testCountry.setContinent("  ");
    }

    @Test(expected = IllegalArgumentException.class)
    public void testTooLongContinent() {
        // arrange
        String tooLong = RandomStringUtils.randomAlphanumeric(21);

        // act
        this.testCountry.setContinent(tooLong);
    }

    @Test
    public void testInvalidContinent() {
        // arrange
        String[] values = { "America", "South Asia", "India", "Home" };

        // act
        for (String value : values) {
            // Each value must throw with the membership message; "South Asia" is 10 characters, so
            // it passes the length check and shows that the list itself rejected it.
            try {
                this.testCountry.setContinent(value);

                // unexpected
                Assert.fail("the setContinent() method accepted an invalid value: " + value);
            } catch (IllegalArgumentException oops) {
                // expected
                String expected = "continent must be a valid name";

                String actual = oops.getMessage();
                // Comparing the message separates a list rejection from an empty or length
                // rejection, which throw the same exception type.
                Assert.assertEquals(expected, actual);
            }
        }
    }

    @Test
    public void testValidContinent() {
        // arrange
        String[] values = { "Africa", "Europe", "North America", "South America" };

        // act
        for (String value : values) {
            // Values are spelled exactly as in the continent list, since matching is case- and
            // space-sensitive.
            this.testCountry.setContinent(value);
        }
    }

    /**
     * The expected text depends on both the constructor defaults and the field order in toString.
     */
    @Test
    public void testToString() {
        // arrange
        String expected = "Country [code=ABW, name=Aruba, capital=Oranjestad, continent=North America]";

        // act
        String actual = this.testCountry.toString();

        // assert
        Assert.assertEquals(expected, actual);
    }

    @Test
    public void testHashCode() {
        // arrange
        Country sample = new Country();
        // Two default objects built separately must hash the same, since hashCode comes only from
        // field values.
        int expected = sample.hashCode();

        // act
        int actual = this.testCountry.hashCode();

        // assert
        Assert.assertEquals(expected, actual);
    }

    @Test
    public void testEquals() {
        // arrange
        Country sample = new Country();

        // act
        boolean actual = this.testCountry.equals(sample);

        // assert
        Assert.assertTrue(actual);
    }

    @Test
    public void testNotEquals() {
        // arrange
        Country sample = new Country();
        // Only the name differs, which is enough for equals to return false because all four
        // fields are compared.
        sample.setName("Japan");

        // act
        boolean actual = this.testCountry.equals(sample);

        // assert
        Assert.assertFalse(actual);

        // A plain Object takes the non-Country branch of equals.
        Object junk = new Object();

        actual = this.testCountry.equals(junk);
        Assert.assertFalse(actual);
    }

}
