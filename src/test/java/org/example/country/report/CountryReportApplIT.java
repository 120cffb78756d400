/*
 * Starts the built report jar in its own java process and judges it only by its exit code, its
 * console output and the PDF it writes. The run helper starts the JVM from the current java.home
 * in a chosen working folder and checks the exit code, showing the log if the check fails. One
 * test compares the report's text and image with the database's countries. The other gives the jar
 * a sequence of broken settings files in a temporary folder and expects exit code 8 each time.
 */
package org.example.country.report;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

/**
 * Runs target/country-report.jar in its own JVM, as its users start it, against the database that
 * db/start.sh loads from db/country.sql.
 */
public class CountryReportApplIT {

	/**
	 * Each test gets a fresh, empty folder that is deleted afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(File workingFolder, int expectedExitCode) throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		String jar = new File("target/country-report.jar").getAbsolutePath();
		Process process = new ProcessBuilder(java, "-jar", jar).directory(workingFolder).redirectErrorStream(true).start();
		// Output and errors share one stream, read to the end before waitFor, so a process that
		// prints a lot never stalls on a full pipe.
		String log = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		Assert.assertEquals(log, expectedExitCode, process.waitFor());
		return log;
	}

	@Test
	public void testReport() throws Exception {
		File report = new File("out/countries.pdf");
		// Removing the old report means the reader below can only succeed on a file this run
		// wrote.
		report.delete();

		run(new File("."), 0);

		PdfReader reader = new PdfReader(report.getPath());
		StringBuilder text = new StringBuilder();
		// iText numbers pages from 1; each page's text ends with a newline so the row patterns
		// below still match across page breaks.
		for (int page = 1; page <= reader.getNumberOfPages(); page++) {
			text.append(PdfTextExtractor.getTextFromPage(reader, page)).append("\n");
		}
		// The logo is the only image
		Assert.assertNotNull(reader.getPageResources(1).getAsDict(PdfName.XOBJECT));
		reader.close();

		Assert.assertTrue(text.toString(), text.toString().startsWith("Countries By Continent\n"));
		// Continents come in the database's order; within each, countries in name order. Antarctica's
		// only country has no capital, so its table holds the header row alone.
		String[][] continents = {
				{ "Africa", "Egypt EGY Cairo", "Kenya KEN Nairobi", "Nigeria NGA Abuja" },
				{ "Antarctica" },
				{ "Asia", "China CHN Beijing", "India IND New Delhi", "Japan JPN Tokyo" },
				{ "Europe", "France FRA Paris", "Greece GRC Athens", "Spain ESP Madrid" },
				{ "North America", "Canada CAN Ottawa", "Mexico MEX Mexico City", "United States USA Washington" },
				{ "Oceania", "Australia AUS Canberra", "New Zealand NZL Wellington" },
				{ "South America", "Argentina ARG Buenos Aires", "Brazil BRA Brasilia", "Peru PER Lima" } };
		for (String[] continent : continents) {
			// The first line, the title, gets the header row inserted after it: {"Antarctica"}
			// becomes "Antarctica\nName Code Capital", and Africa becomes "Africa\nName Code
			// Capital\nEgypt EGY Cairo\n…".
			String rows = String.join("\n", continent).replaceFirst("^[^\n]*", "$0\nName Code Capital"); // title, header row, countries
			// The surrounding newline and "Back To Top" bound the block, so an extra or missing
			// row fails the match.
			Assert.assertTrue(text.toString(), text.toString().contains("\n" + rows + "\nBack To Top\n"));
		}
	}

	@Test
	public void testFailuresExitWith8() throws Exception {
		File workingFolder = folder.getRoot();
		// The temporary folder holds no settings file, so configuration is the first thing to
		// fail.
		Assert.assertTrue(run(workingFolder, 8).contains("ERROR ConfigurationManagerImpl - Failed to load: country_report.properties"));

		Properties settings = new Properties();
		try (InputStream shipped = new FileInputStream("country_report.properties")) {
			settings.load(shipped);
		}
		// The shipped settings are reused with absolute paths, because the jar now runs elsewhere;
		// only the password is wrong, so the failure moves on to the database.
		settings.setProperty("report.folder", workingFolder.getPath());
		settings.setProperty("resource.folder", new File("resources").getAbsolutePath());
		settings.setProperty("db.password", "wrong");
		write(settings, workingFolder);
		Assert.assertTrue(run(workingFolder, 8).contains("ERROR CountryDBReaderImpl - Problem connecting to DB"));

		// The logo is read before the database is reached
		settings.setProperty("resource.logo", "missing.png");
		write(settings, workingFolder);
		Assert.assertTrue(run(workingFolder, 8).contains("ERROR PDFBuilderImpl - Failed to create PDF"));
	}

	/**
	 * Each call overwrites the previous settings file.
	 */
	private void write(Properties settings, File workingFolder) throws Exception {
		try (OutputStream out = new FileOutputStream(new File(workingFolder, "country_report.properties"))) {
			settings.store(out, null);
		}
	}
}
