/*
 * Runs the country report from start to finish. It loads a property file, then creates a PDF
 * builder and a database reader from that configuration and writes the report header. For each
 * continent it queries that continent's countries and adds them to the PDF. The configuration must
 * be loaded before either object uses it, and the reader is closed before the PDF is completed.
 */
package org.example.country.report;

import java.util.List;

import org.apache.log4j.Logger;
import org.example.country.report.actions.ConfigurationManager;
import org.example.country.report.actions.ConfigurationManagerImpl;
import org.example.country.report.actions.CountryDBReader;
import org.example.country.report.actions.CountryDBReaderImpl;
import org.example.country.report.actions.PDFBuilder;
import org.example.country.report.actions.PDFBuilderImpl;
import org.example.country.report.entities.Country;

/**
 * CountryReportAppl - Is responsible for executing the example
 * 
 * 
 */

public class CountryReportAppl {

	private final static String PROPERTY_FILE = "country_report.properties";

	private final static Logger LOG = Logger.getLogger(CountryReportAppl.class);

	public static void main(String[] args) {

		LOG.info("Starting CountryReportAppl");

		LOG.debug("Creating PropertyManager");
		LOG.info("Property file: " + PROPERTY_FILE);
		ConfigurationManager configManager = new ConfigurationManagerImpl();

		LOG.debug("Loading " + PROPERTY_FILE);
		// PROPERTY_FILE is a relative path, so it is resolved against the working directory.
		configManager.load(PROPERTY_FILE);

		LOG.debug("Creating PDFWriter");
		PDFBuilder pdfWriter = new PDFBuilderImpl();
		pdfWriter.initialize(configManager);

		// The header is written before any continent, so it sits at the top of the report.
		pdfWriter.outputHeader();

		LOG.debug("Creating CountryDBReader");
		CountryDBReader dbReader = new CountryDBReaderImpl();
		dbReader.connect(configManager);

		LOG.debug("Reading Continents");
		List<String> continents = dbReader.findContinents();
		LOG.trace("Continents found: " + continents);

		for (String currentContinent : continents) {

			LOG.debug("Reading Countries for: " + currentContinent);
			List<Country> countries = dbReader.findCountriesByContinent(currentContinent);
			LOG.trace("Countries found: " + countries);

			LOG.debug("Writing to PDF");
			pdfWriter.outputCountries(currentContinent, countries);

		}
		LOG.debug("closing DBReader");
		dbReader.close();

		LOG.debug("closing PDFWriter");
		// Until complete closes the document, the PDF file is left unfinished.
		pdfWriter.complete();

		System.exit(0);
	}

}
