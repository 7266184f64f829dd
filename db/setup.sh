#!/bin/sh
# Creates (or re-creates) the CCM database on the local MariaDB server and loads
# db/schema.sql, then db/seed.sql. Run it as root, with the server running; it connects
# through the unix socket as the database root user. Re-running drops the database,
# so everything the experiments wrote is lost.
#
#   sh db/setup.sh
#
# Database, user and password must match run/ccm/jdbcconf.ini (DSN, user, password).
# They can be overridden with SF_DB_NAME, SF_DB_USER and SF_DB_PASSWORD.
set -eu

DB_NAME="${SF_DB_NAME:-sf}"
DB_USER="${SF_DB_USER:-sf}"
DB_PASSWORD="${SF_DB_PASSWORD:-sfpass}"

DB_DIR=$(cd "$(dirname "$0")" && pwd)

if command -v mariadb >/dev/null 2>&1; then
	CLIENT=mariadb
else
	CLIENT=mysql
fi

# The JDBC driver connects over TCP to "localhost", which the server may see as
# localhost, 127.0.0.1 or ::1, so the user is created for each.
"$CLIENT" --user=root <<EOF
DROP DATABASE IF EXISTS \`$DB_NAME\`;
CREATE DATABASE \`$DB_NAME\` CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASSWORD';
CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASSWORD';
CREATE USER IF NOT EXISTS '$DB_USER'@'::1' IDENTIFIED BY '$DB_PASSWORD';
ALTER USER '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASSWORD';
ALTER USER '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASSWORD';
ALTER USER '$DB_USER'@'::1' IDENTIFIED BY '$DB_PASSWORD';
GRANT ALL PRIVILEGES ON \`$DB_NAME\`.* TO '$DB_USER'@'localhost';
GRANT ALL PRIVILEGES ON \`$DB_NAME\`.* TO '$DB_USER'@'127.0.0.1';
GRANT ALL PRIVILEGES ON \`$DB_NAME\`.* TO '$DB_USER'@'::1';
EOF

"$CLIENT" --user=root "$DB_NAME" < "$DB_DIR/schema.sql"
"$CLIENT" --user=root "$DB_NAME" < "$DB_DIR/seed.sql"

echo "Database '$DB_NAME' ready (user '$DB_USER')."
