-- Journal of the received IMIX messages (ImixDataObserver, table of ImixData), MySQL/MariaDB.
-- Load: mariadb -h 127.0.0.1 -u root test < imix/src/main/resources/cwap-imix-schema.sql

drop table if exists cwap_imix_data;
create table cwap_imix_data (
  uid varchar(64) primary key,
  lrts bigint,
  rts varchar(15),
  uts varchar(15),
  content text,
  status int,
  tag35 varchar(8),
  tag49 varchar(64),
  tag52 varchar(32)
);
