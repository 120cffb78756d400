#!/usr/bin/env bash
# Starts the local PostgreSQL that stands in for DB2's sample database, creates the role and
# database that country_report.properties names, and loads db/country.sql afresh. Run as root.
set -euo pipefail
cd "$(dirname "$0")/.."

setting() { sed -n "s/^$1=//p" country_report.properties; }
user=$(setting db.user)
password=$(setting db.password)
database=$(setting db.url | sed 's|.*/||')

if [ -z "$(pg_lsclusters -h 2>/dev/null)" ]; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi
read -r version cluster port status _ < <(pg_lsclusters -h | head -n 1)
# A server that stopped with the machine leaves its socket lock behind, and a new process may hold its PID.
[ "$status" = online ] || { rm -f "/var/run/postgresql/.s.PGSQL.$port.lock"; pg_ctlcluster "$version" "$cluster" start; }

runuser -u postgres -- psql -q -v ON_ERROR_STOP=1 -v user="$user" -v password="$password" -v database="$database" <<'SQL'
SELECT format('CREATE ROLE %I LOGIN PASSWORD %L', :'user', :'password')
	WHERE NOT EXISTS (SELECT FROM pg_roles WHERE rolname = :'user')
\gexec
SELECT format('CREATE DATABASE %I OWNER %I', :'database', :'user')
	WHERE NOT EXISTS (SELECT FROM pg_database WHERE datname = :'database')
\gexec
SQL

PGPASSWORD="$password" PGOPTIONS="-c client_min_messages=warning" psql -q -v ON_ERROR_STOP=1 -h localhost -U "$user" -d "$database" -f db/country.sql
