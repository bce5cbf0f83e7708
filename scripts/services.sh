#!/usr/bin/env bash
# Installs MariaDB and Redis from Debian's packages when missing, starts them, and creates the
# databases jalvivik_lac (the service) and jalvivik_lac_test (the tests) with the user lac/lac.
set -euo pipefail
SUDO=""
[ "$(id -u)" -eq 0 ] || SUDO=sudo

if ! command -v mariadbd >/dev/null 2>&1 && ! command -v mysqld >/dev/null 2>&1 || ! command -v redis-server >/dev/null 2>&1; then
    $SUDO apt-get update -q
    DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q mariadb-server redis-server
fi

if ! $SUDO mariadb-admin ping >/dev/null 2>&1; then
    $SUDO service mariadb start || $SUDO service mysql start
fi
if ! redis-cli ping >/dev/null 2>&1; then
    $SUDO redis-server --daemonize yes --bind 127.0.0.1
fi
for i in $(seq 30); do
    $SUDO mariadb-admin ping >/dev/null 2>&1 && redis-cli ping >/dev/null 2>&1 && break
    sleep 1
done

$SUDO mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS jalvivik_lac DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS jalvivik_lac_test DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'lac'@'localhost' IDENTIFIED BY 'lac';
GRANT ALL PRIVILEGES ON jalvivik_lac.* TO 'lac'@'localhost';
GRANT ALL PRIVILEGES ON jalvivik_lac_test.* TO 'lac'@'localhost';
SQL
echo "MariaDB and Redis are up"
