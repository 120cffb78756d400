-- Stand-in for the country and city tables of DB2's sample database, which can't be had here:
-- the reportuser schema on PostgreSQL, loaded afresh by db/start.sh. Sizes follow Country's checks.
DROP SCHEMA IF EXISTS reportuser CASCADE;
CREATE SCHEMA reportuser;

CREATE TABLE reportuser.city (
	id INTEGER PRIMARY KEY,
	name VARCHAR(35) NOT NULL
);

CREATE TABLE reportuser.country (
	code CHAR(3) PRIMARY KEY,
	name VARCHAR(52) NOT NULL,
	continent VARCHAR(20) NOT NULL,
	capital INTEGER REFERENCES reportuser.city (id)
);

INSERT INTO reportuser.city (id, name) VALUES
	(1, 'Nairobi'), (2, 'Cairo'), (3, 'Abuja'),
	(4, 'Tokyo'), (5, 'Beijing'), (6, 'New Delhi'),
	(7, 'Madrid'), (8, 'Athens'), (9, 'Paris'),
	(10, 'Ottawa'), (11, 'Washington'), (12, 'Mexico City'),
	(13, 'Wellington'), (14, 'Canberra'),
	(15, 'Lima'), (16, 'Brasilia'), (17, 'Buenos Aires');

-- Antarctica has no capital, so the report's join leaves it out and its continent shows an empty table.
INSERT INTO reportuser.country (code, name, continent, capital) VALUES
	('KEN', 'Kenya', 'Africa', 1), ('EGY', 'Egypt', 'Africa', 2), ('NGA', 'Nigeria', 'Africa', 3),
	('ATA', 'Antarctica', 'Antarctica', NULL),
	('JPN', 'Japan', 'Asia', 4), ('CHN', 'China', 'Asia', 5), ('IND', 'India', 'Asia', 6),
	('ESP', 'Spain', 'Europe', 7), ('GRC', 'Greece', 'Europe', 8), ('FRA', 'France', 'Europe', 9),
	('USA', 'United States', 'North America', 11), ('CAN', 'Canada', 'North America', 10),
	('MEX', 'Mexico', 'North America', 12),
	('NZL', 'New Zealand', 'Oceania', 13), ('AUS', 'Australia', 'Oceania', 14),
	('PER', 'Peru', 'South America', 15), ('BRA', 'Brazil', 'South America', 16),
	('ARG', 'Argentina', 'South America', 17);
