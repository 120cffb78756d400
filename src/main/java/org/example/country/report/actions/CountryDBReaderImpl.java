package org.example.country.report.actions;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.example.country.report.entities.Country;

/**
 * CountryDBReader - This class is responsible for reading the DB2 Sample Database
 * 
 * 
 * The country table is joined to the city table on country.capital = city.id.
 * 
 * This class reads continents from the country table and then retrieves capital cities from the city table for
 * each country
 * 
 */
public class CountryDBReaderImpl implements CountryDBReader {

	private static final Logger LOG = Logger.getLogger(CountryDBReaderImpl.class);

	private Connection conn = null;

	private PreparedStatement continentPSMT = null;
	/**
	 * DISTINCT lists each continent once. There is no ORDER BY, so the database decides the order.
	 */
	private String findContinentsSQL = "SELECT DISTINCT(continent) FROM reportuser.country";

	private PreparedStatement countryPSMT = null;
	/**
	 * The inner join drops any country whose capital has no matching city row. buildCountry reads
	 * columns by the labels Code, Name, Continent and Capital, so those aliases must stay in step
	 * with it.
	 */
	private String findCountriesByContinentSQL = "SELECT country.code as Code, country.name as Name, country.continent as Continent, city.name as Capital "
			+ "FROM reportuser.country AS country " + "JOIN reportuser.city AS city ON country.capital = city.id "
			+ "WHERE country.continent = ? " + "ORDER BY Name";

	/**
	 * connect - Connects to the Sample DB2 Database using DB2 JDBC Driver
	 * 
	 * @param configManager
	 */
	public void connect(ConfigurationManager configManager) {
		LOG.debug("Connecting to database");
		String driver = configManager.getProperty("db.driver");
		String url = configManager.getProperty("db.url");
		String user = configManager.getProperty("db.user");
		String password = configManager.getProperty("db.password");
		LOG.trace("URL: " + url);

		try {
			LOG.debug("Loading driver: " + driver);
			// Loading the class named by db.driver registers the JDBC driver with DriverManager
			// before getConnection.
			Class.forName(driver);
			LOG.debug("Connecting to DB2");
			conn = DriverManager.getConnection(url, user, password);

			// Both statements are prepared once here and reused for every find call until close.
			continentPSMT = conn.prepareStatement(findContinentsSQL);
			countryPSMT = conn.prepareStatement(findCountriesByContinentSQL);

		} catch (ClassNotFoundException e) {
			LOG.error("Failed to load driver");
			LOG.error(e.getMessage());
			System.exit(8);
		} catch (SQLException e) {
			LOG.error("Problem connecting to DB");
			LOG.error(getError(e));
			System.exit(8);
		}

	}

	/**
	 * findContinents - Finds all continents from country table
	 * 
	 * @return
	 */
	public List<String> findContinents() {
		LOG.debug("Starting findContinents");

		List<String> results = new ArrayList<String>();
		ResultSet rset = null;

		try {
			LOG.debug("executing the SQL");
			// An empty table gives an empty list; any SQL error exits with code 8.
			rset = continentPSMT.executeQuery();
			while (rset.next()) {
				results.add(rset.getString(1));
			}

			rset.close();

		} catch (SQLException e) {
			LOG.error(getError(e));
			System.exit(8);
		}

		return results;
	}

	/**
	 * findCountriesByContinent - finds countries for supplied continent from the country table and join it to the city
	 * table, which is used to lookup the capital city
	 * 
	 * @param currentContinent
	 * @return
	 */
	public List<Country> findCountriesByContinent(String currentContinent) {

		LOG.debug("Starting findCountriesByContinent: " + currentContinent);

		List<Country> results = new ArrayList<Country>();
		ResultSet rset = null;

		try {
			LOG.debug("executing the SQL");
			LOG.trace("Continent: " + currentContinent);
			// The continent parameter is replaced on every call, which lets one prepared statement
			// serve each continent.
			countryPSMT.setString(1, currentContinent);
			rset = countryPSMT.executeQuery();
			while (rset.next()) {
				results.add(buildCountry(rset));
			}

			rset.close();

		} catch (SQLException e) {
			LOG.error(getError(e));
			System.exit(8);
		}

		return results;
	}

	/**
	 * close - closes the DB2 connection
	 */
	public void close() {
		LOG.debug("closing database connection");
		try {

			// The statements are closed before the connection that owns them.
			continentPSMT.close();

			countryPSMT.close();

			/* Close Database Connection */
			conn.close();

		} catch (SQLException e) {
			LOG.error(getError(e));
			System.exit(8);
		}
	}

	private Country buildCountry(ResultSet results) throws SQLException {

		try {
			
			Country record = new Country();
			record.setCode(results.getString("Code"));
			record.setName(results.getString("Name"));
			record.setCapital(results.getString("Capital"));
			record.setContinent(results.getString("Continent"));

			LOG.trace("Building Country Entity " + record.toString());

			return record;

		} catch (SQLException sqle) {
			LOG.error(getError(sqle));
			// The error is rethrown, so findCountriesByContinent catches it and exits with code 8.
			throw sqle;
		}

	}

	/**
	 * Builds one log line of the form "Failed to execute SQL, Error Code: <code> SQLState: <state>
	 * Message: <text>".
	 */
	private String getError(SQLException oops) {

		StringBuilder sb = new StringBuilder();

		sb.append("Failed to execute SQL,");
		sb.append(" Error Code: ");
		sb.append(oops.getErrorCode());
		sb.append(" SQLState: ");
		sb.append(oops.getSQLState());
		sb.append(" Message: ");
		sb.append(oops.getMessage());

		return sb.toString();
	}
}
