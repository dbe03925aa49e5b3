-- Tables read and written by the util demo jobs (JdbcTest, TransactionDemoService), MySQL/MariaDB.
-- Load: mariadb -h 127.0.0.1 -u root test < util/src/main/resources/cwap-util-schema.sql

drop table if exists mock_bean;
create table mock_bean (
  id bigint auto_increment primary key,
  name varchar(100),
  artifactid varchar(100)
);
insert into mock_bean(name, artifactid) values
  ('CWAP util', 'cwap-s-util'),
  ('CWAP web', 'cwap-s-web'),
  ('CWAP imix', 'cwap-s-imix'),
  ('CWAP cache', 'cwap-s-cache');

drop table if exists T1;
create table T1 (name varchar(100));

drop table if exists T2;
create table T2 (name varchar(100));
