CREATE TABLE IF NOT EXISTS tb_param (param_name VARCHAR(100) PRIMARY KEY, param_value VARCHAR(200));
CREATE SEQUENCE IF NOT EXISTS seq_test;
CREATE TABLE IF NOT EXISTS tb_code (code_type_id VARCHAR(20), code_id VARCHAR(20), code_name VARCHAR(100), sort_num INT);
CREATE TABLE IF NOT EXISTS tb_organ (org_id VARCHAR(20), upper_org_id VARCHAR(20), cn_name VARCHAR(100), org_status VARCHAR(2));
CREATE TABLE IF NOT EXISTS tb_org_rel (org_id VARCHAR(20), upper_org_id VARCHAR(20), orgreltype VARCHAR(20));
CREATE TABLE IF NOT EXISTS tb_menu (menu_id VARCHAR(20), upper_menu_id VARCHAR(20), menu_name VARCHAR(100));
CREATE TABLE IF NOT EXISTS tb_role (role_id VARCHAR(20), role_name VARCHAR(100));
