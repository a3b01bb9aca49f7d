-- Data of the web service stand-in: the company's regions, depots, area sales offices (ASO),
-- employees of each role with their logins, dealers (resellers log in with a '#' login) and items.
CREATE TABLE app_version (version INT);
INSERT INTO app_version VALUES (52);

CREATE TABLE region (code VARCHAR(10) PRIMARY KEY, name VARCHAR(60));
INSERT INTO region VALUES ('R01', 'South'), ('R02', 'West');

CREATE TABLE depot (id INT PRIMARY KEY, code VARCHAR(10), name VARCHAR(60), region_code VARCHAR(10));
INSERT INTO depot VALUES (1, 'D101', 'Bangalore', 'R01'), (2, 'D102', 'Chennai', 'R01'), (3, 'D201', 'Pune', 'R02');

CREATE TABLE aso (code VARCHAR(10) PRIMARY KEY, name VARCHAR(60), depot_id INT);
INSERT INTO aso VALUES ('A1011', 'Bangalore North', 1), ('A1012', 'Bangalore South', 1),
  ('A1021', 'Chennai Central', 2), ('A2011', 'Pune City', 3);

CREATE TABLE employee (id INT PRIMARY KEY, login VARCHAR(40) UNIQUE, password VARCHAR(40), name VARCHAR(60),
  type VARCHAR(5), aso_code VARCHAR(10), territory VARCHAR(40), region_code VARCHAR(10), depot_id INT,
  email VARCHAR(80), manager_id INT, active BOOLEAN);
INSERT INTO employee VALUES
  (1, 'knh01', 'nh@123', 'Arvind Rao', 'KNH', NULL, '', NULL, NULL, 'arvind.rao@fieldsales.example', NULL, TRUE),
  (2, 'krh01', 'rh@123', 'Meena Iyer', 'KRH', NULL, '', 'R01', NULL, 'meena.iyer@fieldsales.example', 1, TRUE),
  (3, 'abm01', 'abm@123', 'Suresh Kumar', 'ABM', 'A1011', 'Bangalore', 'R01', 1, 'suresh.kumar@fieldsales.example', 2, TRUE),
  (4, 'abo01', 'abo@123', 'Ravi Shankar', 'ABO', 'A1011', 'Yelahanka', 'R01', 1, 'ravi.shankar@fieldsales.example', 3, TRUE),
  (5, 'abo02', 'abo@456', 'Lakshmi Devi', 'ABO', 'A1021', 'T Nagar', 'R01', 2, 'lakshmi.devi@fieldsales.example', 3, TRUE),
  (6, 'kam01', 'kam@123', 'Farhan Ali', 'KAM', NULL, '', 'R02', 3, 'farhan.ali@fieldsales.example', 7, TRUE),
  (7, 'dgm01', 'dgm@123', 'Prakash Joshi', 'DGM', NULL, '', 'R02', NULL, 'prakash.joshi@fieldsales.example', 1, TRUE),
  (8, 'abo03', 'abo@789', 'Old Account', 'ABO', 'A2011', 'Kothrud', 'R02', 3, 'old.account@fieldsales.example', 3, FALSE);

CREATE TABLE dealer (id INT PRIMARY KEY, code VARCHAR(20), name VARCHAR(80), type VARCHAR(20), aso_code VARCHAR(10),
  login VARCHAR(40), password VARCHAR(40), email VARCHAR(80), contact_person VARCHAR(60), phone VARCHAR(20),
  address VARCHAR(120), latlong VARCHAR(40), active BOOLEAN);
INSERT INTO dealer VALUES
  (101, 'C100101', 'Sri Balaji Furnishings', 'Dealer', 'A1011', '#C100101', 'dl@123', 'balaji@shop.example', 'Venkatesh', '9845000101', '12 MG Road, Yelahanka', '13.1007,77.5963', TRUE),
  (102, 'C100102', 'Comfort Home Store', 'Dealer', 'A1011', '#C100102', 'dl@456', 'comfort@shop.example', 'Anitha', '9845000102', '4 Bellary Road, Hebbal', '13.0358,77.5970', TRUE),
  (103, 'C100103', 'Sleepwell Corner', 'Franchise', 'A1012', '#C100103', 'dl@789', 'corner@shop.example', 'Girish', '9845000103', '88 Jayanagar 4th Block', '12.9250,77.5938', TRUE),
  (104, 'C100201', 'Marina Mattress House', 'Dealer', 'A1021', '#C100201', 'dl@321', 'marina@shop.example', 'Karthik', '9840000201', '7 Usman Road, T Nagar', '13.0418,80.2341', TRUE),
  (105, 'C200101', 'Deccan Beds', 'Dealer', 'A2011', '#C200101', 'dl@654', 'deccan@shop.example', 'Sachin', '9822000101', '21 FC Road, Pune', '18.5204,73.8567', FALSE);

CREATE TABLE item (id INT PRIMARY KEY, code VARCHAR(20), name VARCHAR(80), variant VARCHAR(40), variant_code VARCHAR(20),
  group_code VARCHAR(20), hierarchy VARCHAR(40));
INSERT INTO item VALUES
  (1, 'M-SPR-01', 'Spring Classic', '72x36x6', 'V01', 'MAT', 'MATTRESS-SPRING'),
  (2, 'M-SPR-02', 'Spring Classic', '78x60x8', 'V02', 'MAT', 'MATTRESS-SPRING'),
  (3, 'M-COI-01', 'Coir Ortho', '72x36x4', 'V03', 'MAT', 'MATTRESS-COIR'),
  (4, 'P-FIB-01', 'Fibre Pillow', '27x17', 'V04', 'PIL', 'PILLOW-FIBRE'),
  (5, 'F-SOF-01', 'Sofa Cum Bed', '3 seater', 'V05', 'FUR', 'FURNITURE-SOFA');

CREATE TABLE login_log (login VARCHAR(40), device VARCHAR(80), imei VARCHAR(40), version VARCHAR(10),
  success BOOLEAN, at TIMESTAMP DEFAULT CURRENT_TIMESTAMP);

CREATE TABLE password_request (login VARCHAR(40), mail VARCHAR(80), at TIMESTAMP DEFAULT CURRENT_TIMESTAMP);

-- Sales figures shared by the report areas. Dates count from the day the server starts, so that
-- "this month" (and the months before it) always hold data: m0 is the first day of this month.
CREATE TABLE invoice (no VARCHAR(20) PRIMARY KEY, inv_date DATE, dealer_code VARCHAR(20), amount DECIMAL(12,2),
  due_date DATE, paid DECIMAL(12,2));
CREATE TABLE sale (invoice_no VARCHAR(20), inv_date DATE, dealer_code VARCHAR(20), item_code VARCHAR(20), qty INT,
  amount DECIMAL(12,2));
CREATE TABLE target (dealer_code VARCHAR(20), yr INT, mon INT, group_code VARCHAR(20), qty INT, amount DECIMAL(12,2));
CREATE TABLE collection (dealer_code VARCHAR(20), coll_date DATE, amount DECIMAL(12,2), mode VARCHAR(20));
SET @m0 = DATE_TRUNC('MONTH', CURRENT_DATE);
INSERT INTO sale VALUES
  ('INV1001', @m0, 'C100101', 'M-SPR-01', 4, 40000), ('INV1001', @m0, 'C100101', 'P-FIB-01', 10, 5000),
  ('INV1002', @m0, 'C100102', 'M-COI-01', 3, 18000), ('INV1003', @m0, 'C100201', 'M-SPR-02', 2, 30000),
  ('INV0901', DATEADD('MONTH', -1, @m0), 'C100101', 'M-SPR-02', 1, 15000),
  ('INV0902', DATEADD('MONTH', -1, @m0), 'C100103', 'F-SOF-01', 2, 50000),
  ('INV0801', DATEADD('MONTH', -2, @m0), 'C100102', 'M-SPR-01', 6, 60000),
  ('INV0001', DATEADD('YEAR', -1, @m0), 'C100101', 'M-SPR-01', 3, 30000);
INSERT INTO invoice SELECT invoice_no, MIN(inv_date), MIN(dealer_code), SUM(amount), DATEADD('DAY', 30, MIN(inv_date)), 0
  FROM sale GROUP BY invoice_no;
UPDATE invoice SET paid = 15000 WHERE no = 'INV0901';
UPDATE invoice SET paid = amount WHERE no = 'INV0001';
INSERT INTO target VALUES
  ('C100101', YEAR(@m0), MONTH(@m0), 'MAT', 5, 50000), ('C100101', YEAR(@m0), MONTH(@m0), 'PIL', 10, 6000),
  ('C100102', YEAR(@m0), MONTH(@m0), 'MAT', 4, 25000), ('C100103', YEAR(@m0), MONTH(@m0), 'MAT', 3, 20000),
  ('C100201', YEAR(@m0), MONTH(@m0), 'MAT', 3, 40000),
  ('C100101', YEAR(DATEADD('MONTH', -1, @m0)), MONTH(DATEADD('MONTH', -1, @m0)), 'MAT', 2, 20000),
  ('C100103', YEAR(DATEADD('MONTH', -1, @m0)), MONTH(DATEADD('MONTH', -1, @m0)), 'FUR', 2, 45000);
INSERT INTO collection VALUES
  ('C100101', @m0, 20000, 'Cheque'), ('C100102', @m0, 8000, 'NEFT'),
  ('C100101', DATEADD('MONTH', -1, @m0), 15000, 'Cash'), ('C100201', DATEADD('MONTH', -1, @m0), 12000, 'NEFT');

-- Route plans (PJP): the dealers each employee visits on each PJP day (1 to 23), the PJP day each
-- date of the month is (its type: PJP, Leave, Holiday ...), the visits made, and the outlets of the
-- company's and its competitors' stores for the stores map. Dates count from today (@other: another
-- day of this month).
CREATE TABLE route_plan (emp_id INT, dealer_id INT, pjp_day INT, login_id VARCHAR(20));
INSERT INTO route_plan VALUES (4, 101, 1, '3'), (4, 102, 1, '3'), (4, 101, 2, '3'), (4, 103, 2, '3'), (4, 102, 2, '3'),
  (5, 104, 1, '3');
CREATE TABLE pjp (emp_id INT, pjp_date DATE, pjp_day INT, status VARCHAR(20));
SET @other = CASE WHEN DAY_OF_MONTH(CURRENT_DATE) = 1 THEN DATEADD('DAY', 1, CURRENT_DATE) ELSE DATEADD('DAY', -1, CURRENT_DATE) END;
INSERT INTO pjp VALUES (4, CURRENT_DATE, 2, 'PJP'), (4, @other, 1, 'PJP'),
  (5, CURRENT_DATE, 1, 'PJP');
CREATE TABLE route_visit (emp_id INT, dealer_id INT, visit_time TIMESTAMP);
INSERT INTO route_visit VALUES (4, 101, DATEADD('HOUR', 10, CAST(CURRENT_DATE AS TIMESTAMP))),
  (4, 104, DATEADD('HOUR', 12, CAST(CURRENT_DATE AS TIMESTAMP))),
  (4, 101, DATEADD('HOUR', 11, CAST(@other AS TIMESTAMP)));
CREATE TABLE outlet (id INT, dealer_code VARCHAR(20), dealer_name VARCHAR(80), franchise_name VARCHAR(40),
  franchise_type VARCHAR(40), address VARCHAR(120), city VARCHAR(40), state VARCHAR(40), pincode VARCHAR(10),
  latlong VARCHAR(40));
INSERT INTO outlet VALUES
  (1, 'C100101', 'Sri Balaji Furnishings', 'Kurlon', 'Dealer', '12 MG Road, Yelahanka', 'Bangalore', 'Karnataka', '560064', '13.1007,77.5963'),
  (2, 'X9001', 'Dream Sleep Gallery', 'Sleepwell', 'Exclusive', '3 Hosur Road', 'Bangalore', 'Karnataka', '560068', '12.9141,77.6346'),
  (3, 'X9002', 'Comfort Zone', 'Duroflex', 'Multi-brand', '9 Old Airport Road', 'Bangalore', 'Karnataka', '560017', '12.9592,77.6974'),
  (4, 'X9003', 'Night Rest', 'Peps', 'Exclusive', '5 Anna Salai', 'Chennai', 'Tamil Nadu', '600002', ''),
  (5, 'X9004', 'Soft Beds', 'Sleepwell', 'Dealer', '1 Station Road', 'Pune', 'Maharashtra', '411001', '18.5286,73.8740');
