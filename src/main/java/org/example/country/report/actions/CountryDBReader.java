/*
 * Database access contract: connect from configuration, list continents, fetch each continent's
 * countries, then close.
 */
package org.example.country.report.actions;

import java.util.List;

import org.example.country.report.entities.Country;

public interface CountryDBReader {

	public void connect(ConfigurationManager configManager);
	public List<String> findContinents();
	public List<Country> findCountriesByContinent(String currentContinent);
	public void close();
}
