package org.example.country.report.actions;

import java.util.List;

import org.example.country.report.entities.Country;

/**
 * Call order: initialize, outputHeader, outputCountries once per continent, then complete.
 */
public interface PDFBuilder {

	public void initialize(ConfigurationManager pm);
	public void outputCountries(String currentContinent, List<Country> countries);
	public void outputHeader();
	public void complete();
	
}
