/*
 * Holds one country's code, name, capital and continent, and keeps each field trimmed and
 * validated. Every setter rejects null, blank or over-long input with an IllegalArgumentException
 * before it assigns, so a failed call leaves the old value in place. The constructor runs the same
 * setters on fixed defaults, so a new object already meets every rule. Equality, hashing and the
 * text form are all built from the four fields.
 */
package org.example.country.report.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.log4j.Logger;

public class Country implements Serializable {

    private static final long serialVersionUID = 1;

    private static final Logger LOG = Logger.getLogger(Country.class);

    /**
     * The seven names setContinent accepts, filled once by the static block below and matched
     * exactly against the trimmed argument.
     */
    private static List<String> continents = new ArrayList<String>();

    static {
        continents.add("Africa");
        continents.add("Antarctica");
        continents.add("Asia");
        continents.add("Europe");
        continents.add("North America");
        continents.add("Oceania");
        continents.add("South America");
    }

    private String code;

    private String name;

    private String capital;

    private String continent;

    /**
     * Defaults go through the setters rather than direct assignment, so they must pass validation
     * themselves; a two-letter default code would make every construction throw.
     */
    public Country() {
        LOG.debug("Constructing a Country object");

        this.setCode("ABW");
        this.setName("Aruba");
        this.setCapital("Oranjestad");
        this.setContinent("North America");
    }

    public String getCode() {
        LOG.debug("Getting code: " + this.code);

        return this.code;
    }

    public void setCode(String code) {
        LOG.debug("Setting code: " + code);

        if (code == null) {
            throw new IllegalArgumentException("code must not be null");
        }

        // Trimming comes before the checks, so " usa " is stored as "usa" and passes, while "  "
        // becomes empty and fails as empty rather than on length. Letters and case are not
        // checked.
        code = code.trim();

        if (code.isEmpty()) {
            throw new IllegalArgumentException("code must not be empty");
        }

        if (code.length() != 3) {
            throw new IllegalArgumentException("code must be 3 chars in length");
        }

        this.code = code;
    }

    public String getName() {
        LOG.debug("Getting name: " + this.name);

        return this.name;
    }

    public void setName(String name) {
        LOG.debug("Setting name: " + name);

        if (name == null) {
            throw new IllegalArgumentException("name must not be null");
        }

        name = name.trim();

        if (name.isEmpty()) {
            throw new IllegalArgumentException("name must not be empty");
        }

        // The limit applies after trimming, so surrounding spaces do not count toward the 52
        // characters.
        if (name.length() > 52) {
            throw new IllegalArgumentException("name must be 52 chars or less in length");
        }

        this.name = name;
    }

    public String getCapital() {
        LOG.debug("Getting capital: " + this.capital);

        return this.capital;
    }

    public void setCapital(String capital) {
        LOG.debug("Setting capital: " + capital);

        if (capital == null) {
            throw new IllegalArgumentException("capital must not be null");
        }

        capital = capital.trim();

        if (capital.isEmpty()) {
            throw new IllegalArgumentException("capital must not be empty");
        }

        if (capital.length() > 35) {
            throw new IllegalArgumentException("capital must be 35 chars or less in length");
        }

        this.capital = capital;
    }

    public String getContinent() {
        LOG.debug("Getting continent: " + this.continent);

        return this.continent;
    }

    public void setContinent(String continent) {
        LOG.debug("Setting continent: " + continent);

        if (continent == null) {
            throw new IllegalArgumentException("continent must not be null");
        }

        continent = continent.trim();

        if (continent.isEmpty()) {
            throw new IllegalArgumentException("continent must not be empty");
        }

        // Length is checked before membership, so a 21-character value fails with the length
        // message, while a short unknown value such as "India" reaches the membership check below.
        if (continent.length() > 20) {
            throw new IllegalArgumentException("continent must be 20 chars or less in length");
        }

        // contains uses String.equals, so "north america" is rejected.
        if (!(continents.contains(continent))) {
            throw new IllegalArgumentException("continent must be a valid name");
        }

        this.continent = continent;
    }

    @Override
    public String toString() {
        return "Country [code=" + this.code + ", name=" + this.name
                + ", capital=" + this.capital + ", continent=" + this.continent + "]";
    }

    @Override
    public int hashCode() {
        // Uses the same four getters that equals compares, so equal objects get equal hash codes.
        return new HashCodeBuilder()
            .append(this.getCode())
            .append(this.getName())
            .append(this.getCapital())
            .append(this.getContinent())
            .toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Any non-Country, including null, falls through to false.
        if (obj instanceof Country) {
            Country other = (Country) obj;
            return new EqualsBuilder()
                .append(this.getCode(), other.getCode())
                .append(this.getName(), other.getName())
                .append(this.getCapital(), other.getCapital())
                .append(this.getContinent(), other.getContinent())
                .isEquals();
        } else {
            return false;
        }
    }

}
