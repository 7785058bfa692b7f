#!/usr/bin/env bash
# Makes the config server stand-in's certificate (for the names in stubs/hosts) and a trust store
# holding it, for the test JVM's javax.net.ssl.trustStore.
set -euo pipefail
dir=$1
rm -rf "$dir" && mkdir -p "$dir"
keytool -genkeypair -noprompt -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=www.production.example" -ext "SAN=dns:www.production.example,dns:staging.example" \
  -keystore "$dir/server.p12" -storetype PKCS12 -storepass standin >/dev/null 2>&1
keytool -exportcert -alias standin -keystore "$dir/server.p12" -storepass standin -file "$dir/server.cer" >/dev/null 2>&1
keytool -importcert -noprompt -alias standin -file "$dir/server.cer" \
  -keystore "$dir/truststore.jks" -storetype JKS -storepass standin >/dev/null 2>&1
